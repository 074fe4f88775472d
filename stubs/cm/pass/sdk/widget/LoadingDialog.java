// Stand-in for the China Mobile one-tap sign-in SDK's LoadingDialog (SDK not available here): a dialog
// showing a spinner.
package cm.pass.sdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        setContentView(new ProgressBar(context));
    }
}
