/* Stand-in for the vendor's tool screen (com.hncj.android.tools, not public): a screen with its title. */
package com.hncj.android.tools.date;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class DurationCalculationActivity extends Activity {
    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setText("时长计算");
        setContentView(title);
    }

    public static final class Companion {
        private Companion() {
        }

        /** Opens the calculator on the given kind of calculation. */
        public void start(Context context, int type) {
            context.startActivity(new Intent(context, DurationCalculationActivity.class).putExtra("type", type));
        }
    }
}
