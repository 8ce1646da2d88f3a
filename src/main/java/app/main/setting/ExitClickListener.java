/*
 * Exit button of the forced-update dialog; declining the update closes the whole app through
 * MainService.
 */
package app.main.setting;

import agm.main.MainService;

import android.content.DialogInterface;

/**
 * 版本更新 Dialog 退出按钮
 */
class ExitClickListener implements DialogInterface.OnClickListener {

    public void onClick(DialogInterface dialog, int which) {
        MainService.getInstance().exitApp();
    }

}
