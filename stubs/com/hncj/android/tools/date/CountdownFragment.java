/* Stand-in for the vendor's countdown page (com.hncj.android.tools, not public): a page with its title. */
package com.hncj.android.tools.date;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

public class CountdownFragment extends Fragment {
    public static final Companion Companion = new Companion();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = new TextView(inflater.getContext());
        title.setGravity(Gravity.CENTER);
        title.setText("倒数日");
        return title;
    }

    public static final class Companion {
        private Companion() {
        }

        public CountdownFragment newInstance() {
            return new CountdownFragment();
        }
    }
}
