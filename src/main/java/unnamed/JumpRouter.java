package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.hncj.android.ad.activity.AdWebViewActivity;

public final class JumpRouter {
    public static final JumpRouter INSTANCE = new JumpRouter();

    private JumpRouter() {
    }

    public final void handleJump(Context context, String jumpType, String jumpUrl) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(jumpType, "jumpType");
        Intrinsics.checkNotNullParameter(jumpUrl, "jumpUrl");
        // The case is picked by switching on the hash code and then checking equals. Any other
        // type, even one with a matching hash, does nothing.
        switch (jumpType.hashCode()) {
            case 49:
                if (jumpType.equals("1")) {
                    AdWebViewActivity.Companion.start(context, jumpUrl);
                    return;
                }
                return;
            case 50:
                if (jumpType.equals("2")) {
                    UrlRouter.getInstance().open(context, jumpUrl);
                    return;
                }
                return;
            case 51:
                if (jumpType.equals("3")) {
                    String url = "hap://app/" + jumpUrl;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
