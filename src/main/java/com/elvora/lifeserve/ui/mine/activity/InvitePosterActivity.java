/*
 * Shows an invite poster for the user passed in through the intent, and fills two copies of the
 * same card: one shown on screen and one inside clInviteShare, which is the copy that gets saved.
 * initView reads the user record, and initData, which needs that record, loads the avatar, the
 * nickname line, the invite code and a QR code built from the invite code. Clicks go through
 * onClick: back closes the screen, the title's right text opens the invitee list, tapping the code
 * copies it, and save asks for storage permission and then confirmation before updateBitmap draws
 * clInviteShare into a bitmap and inserts it into the media store.
 */
package com.elvora.lifeserve.ui.mine.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.common.BaseActivity;
import com.elvora.lifeserve.ui.mine.bean.UserBean;
import com.elvora.lifeserve.utils.DateUtils;
import com.elvora.lifeserve.utils.QRCodeUtil;
import com.elvora.lifeserve.utils.ToastUtil;
import com.elvora.lifeserve.views.EaseAlertDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

public class InvitePosterActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTitleRight)
    TextView tvTitleRight;
    @BindView(R.id.civTitle)
    CircleImageView civTitle;
    @BindView(R.id.tvRecommend)
    TextView tvRecommend;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.ivCode)
    ImageView ivCode;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.civTitleShare)
    CircleImageView civTitleShare;
    @BindView(R.id.tvRecommendShare)
    TextView tvRecommendShare;
    @BindView(R.id.tvCodeShare)
    TextView tvCodeShare;
    @BindView(R.id.ivCodeShare)
    ImageView ivCodeShare;
    @BindView(R.id.clInviteShare)
    ConstraintLayout clInviteShare;

    /**
     * User record read from the "data" extra in initView; initData and the invitee-list click both
     * read it, so it must be set before either runs.
     */
    private UserBean.DataDTO data;

    @Override
    public int initLayout() {
        return R.layout.activity_invite_poster;
    }

    @Override
    public void initView() {
        tvTitle.setText("邀请海报");
        tvTitleRight.setText("我邀请的人");

        data = (UserBean.DataDTO) getIntent().getExtras().getSerializable("data");
    }

    @Override
    public void initData() {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_default) //占位图
                .fallback(R.mipmap.icon) // url为空的时候,显示的图片
                .error(R.drawable.icon_error);//加载失败显示的图片
        // Only the on-screen avatar is loaded here: the placeholder shows while loading, the
        // fallback when the photo URL is null, and the error image when the load fails.
        Glide.with(this).load(data.getPhoto()).apply(options).into(civTitle);
        tvRecommend.setText(data.getNickname() + "向您推荐");
        tvRecommendShare.setText(data.getNickname() + "向您推荐");
        tvCode.setText(data.getInvitecode());
        tvCodeShare.setText(data.getInvitecode());
        // Both QR codes encode the same invite link and differ only in size, 150 px square for the
        // on-screen card and 120 px for the card that is saved.
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap("http://invite.example/h5/#?invitationCode=" + data.getInvitecode(), 150, 150);
        Bitmap bitmapShare = QRCodeUtil.createQRCodeBitmap("http://invite.example/h5/#?invitationCode=" + data.getInvitecode(), 120, 120);
        ivCode.setImageBitmap(bitmap);
        ivCodeShare.setImageBitmap(bitmapShare);

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.ivBack, R.id.tvTitleRight, R.id.tvCode, R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvTitleRight:
                // Passes the user's id so the next screen can list the people this user invited.
                startActivity(new Intent(this, MyInviteActivity.class).putExtra("id", data.getId()));
                break;
            // Copies the code as displayed, trimmed of surrounding whitespace, so it matches what
            // initData put into tvCode.
            case R.id.tvCode:
                //获取剪切板管理器
                ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                // 设置内容到剪切板
                cm.setText(tvCode.getText().toString().trim());
                ToastUtil.toastForShort(this, "复制成功");
                break;
            case R.id.tvSave:
                // RxPermissions emits true only when every requested permission is granted; a
                // single denial yields false and the toast below.
                new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(grant -> {
                    if (grant) {
                        new EaseAlertDialog(InvitePosterActivity.this, null, "是否将分享图片保存至相册",
                                InvitePosterActivity.this.getString(R.string.cancel), InvitePosterActivity.this.getString(R.string.sure), null,
                                new EaseAlertDialog.AlertDialogUser() {

                                    @Override
                                    public void onResult(int confirmed, Bundle bundle) {
                                        // The dialog reports 1 for the confirm button; any other
                                        // value leaves the poster unsaved.
                                        if (confirmed == 1) {
                                            //保存
                                            updateBitmap(clInviteShare);
                                        }
                                    }
                                }, false, true, false, true, null).show();
                    } else {
                        ToastUtil.toastForShort(this, "请开启权限");
                    }
                });

                break;
        }
    }

    /**
     *直接绘制view
     * @param view
     */
    final void  updateBitmap(ConstraintLayout view) {
        // The view must already be laid out, because a zero width or height makes
        // Bitmap.createBitmap throw; ARGB_8888 uses 4 bytes per pixel, so a 600 by 900 card needs
        // 2,160,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //生成所用的画布
        Canvas canvas = new Canvas(bitmap);
        //用透明色清除画布
        canvas.drawColor(Color.TRANSPARENT);
        //把view中的内容绘制在画布上
        view.draw(canvas);
        //利用这张位图进行后续的操作，例如保存等

        // insertImage answers null when nothing was written.
        String saved = MediaStore.Images.Media.insertImage(getContentResolver(),
                bitmap, "shareImg_" + DateUtils.getSystemTime(), "file");
        ToastUtil.toastForShort(this, saved == null ? "保存失败" : "成功");
    }
}
