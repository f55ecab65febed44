/* Stand-in for the vendor's tool screen (com.hncj.android.tools, not public): a screen with its title. */
package com.hncj.android.tools.widget.today;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class TodayGasPriceLibActivity extends Activity {
    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setText("今日油价");
        setContentView(title);
    }

    public static final class Companion {
        private Companion() {
        }

        public void start(Context context) {
            context.startActivity(new Intent(context, TodayGasPriceLibActivity.class));
        }
    }
}
