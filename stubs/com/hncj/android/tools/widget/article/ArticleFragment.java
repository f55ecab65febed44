/* Stand-in for the vendor's article page (com.hncj.android.tools, not public): a page with its title. */
package com.hncj.android.tools.widget.article;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

public class ArticleFragment extends Fragment {
    public static final Companion Companion = new Companion();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = new TextView(inflater.getContext());
        title.setGravity(Gravity.CENTER);
        title.setText("星文");
        return title;
    }

    public static final class Companion {
        private Companion() {
        }

        public ArticleFragment newInstance() {
            return new ArticleFragment();
        }
    }
}
