/*
 * Shows a two-option picker for choosing an image source. Tapping either option first closes the
 * dialog and then reports a code to the listener registered through setBackLsn: 0 for the album
 * option, 1 for the camera option.
 */
package com.miberia.dingdong.module_common.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.miberia.dingdong.module_common.R;

/**
 * 个人信息页面的头像选择对话框
 */

public class PhotoDialog extends AlertDialog {

    /**
     * Receiver of the choice. It may stay null, in which case a tap only closes the dialog.
     */
    onBackLsn lsn;

    private TextView camera_btn, photo_album_btn;

    public PhotoDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_person_data_head_img);

        Window window = getWindow();
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        // A transparent window background means only the inflated layout's own drawing shows
        // around the two options.
        window.setBackgroundDrawable(colorDrawable);

        photo_album_btn = (TextView) findViewById(R.id.dialog_person_data_head_img_photo_album_tv);
        camera_btn = (TextView) findViewById(R.id.dialog_person_data_head_img_camera_tv);

        photo_album_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (lsn != null)
                    lsn.onClick(0);
            }
        });

        camera_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (lsn != null)
                    lsn.onClick(1);
            }
        });

    }

    /**
     * Can be called before or after the dialog is shown, because the click handlers read the field
     * only when a tap happens.
     */
    public void setBackLsn(onBackLsn lsn) {

        this.lsn = lsn;

    }

    public interface onBackLsn {
        void onClick(int code);
    }

}
