/*
 * Share picker dialog: it inflates a layout with four tappable rows, and when one is tapped it
 * reports the matching ShareBean share-type constant to the IShareType callback given at
 * construction, then closes itself.
 */
package bestv.pluginwebview.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import bestv.pluginwebview.R;
import bestv.pluginwebview.model.ShareBean;

public class ShareDialog extends Dialog implements View.OnClickListener {
    /**
     * Assigned in initView, so these stay null until onCreate has run.
     */
    LinearLayout llQqShareFriends, llQqShareZone, llWxShareFriends, llWxShareZone;
    private IShareType shareType;

    /**
     * shareType must not be null, because every row tap calls it without a check.
     */
    public ShareDialog(Context context, IShareType shareType) {
        super(context, R.style.USER_TRANSDIALOG);
        this.shareType = shareType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.share_dialog);
        initView();
    }

    private void initView() {
        llQqShareFriends = (LinearLayout) findViewById(R.id.ll_qq_share_friends);
        llQqShareZone = (LinearLayout) findViewById(R.id.ll_qq_share_zone);
        llWxShareFriends = (LinearLayout) findViewById(R.id.ll_wx_share_friends);
        llWxShareZone = (LinearLayout) findViewById(R.id.ll_wx_share_zone);

        llQqShareFriends.setOnClickListener(this);
        llQqShareZone.setOnClickListener(this);
        llWxShareFriends.setOnClickListener(this);
        llWxShareZone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The callback runs before dismiss, so it sees the dialog still showing; taps on any other
        // view are ignored and leave it open.
        switch (v.getId()) {
            case R.id.ll_qq_share_friends:
                shareType.getShareType(ShareBean.SHARE_TYPE_QQ);
                dismiss();
                break;
            case R.id.ll_qq_share_zone:
                shareType.getShareType(ShareBean.SHARE_TYPE_QQZONE);
                dismiss();
                break;
            case R.id.ll_wx_share_friends:
                shareType.getShareType(ShareBean.SHARE_TYPE_WX);
                dismiss();
                break;
            case R.id.ll_wx_share_zone:
                shareType.getShareType(ShareBean.SHARE_TYPE_WXZONE);
                dismiss();
                break;
        }
    }

    /**
     * Implemented by the caller; the dialog passes one of the four ShareBean SHARE_TYPE constants,
     * chosen by which row was tapped.
     */
    public interface IShareType {
        /**
         * 分享方式
         *
         * @param typeId 1：qq好友分享
         *               2：qq空间分享
         *               3：微信好友分享
         *               4：微信朋友圈分享
         */
        void getShareType(int typeId);
    }
}
