/*
 * Collects identity details after registration: an ID number, a name, three ID photos (front,
 * back, holding the card) and agreement consent. Each photo tap opens a single-image picker under
 * that photo's request code, and onActivityResult routes the pick to setImage. setImage previews
 * the image and uploads it; on success the URL the server returns is stored in the matching field.
 * The same request code serves as the picker request code, the upload type and the key for which
 * URL field is set. Submitting checks that every field and all three URLs are present, then posts
 * them with App.token and App.uid and opens ActivityRegisterResult with TYPE set to true.
 */
package com.k261441919.iba.ui;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.k261441919.iba.App;
import com.k261441919.iba.R;
import com.k261441919.iba.base.Api;
import com.k261441919.iba.base.BaseActivity;
import com.k261441919.iba.bean.CommonResult;
import com.k261441919.iba.bean.ResultUploadImage;
import com.k261441919.iba.common.CommonExtras;
import com.k261441919.iba.utils.FastClick;
import com.k261441919.iba.utils.GlideUtils;
import com.k261441919.iba.utils.IDVertifyUtil;
import com.k261441919.iba.utils.wdigit.ClearEditText;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;
import com.xuexiang.xutil.common.StringUtils;

import java.io.File;
import java.util.List;

public class ActivityRegisterConfirm extends BaseActivity {

    @BindView(R.id.et_id_number)
    ClearEditText etIdNumber;
    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.iv_front)
    RImageView ivFront;
    @BindView(R.id.rll_take_phone_front)
    RRelativeLayout rllTakePhoneFront;
    @BindView(R.id.iv_photo_back)
    RImageView ivPhotoBack;
    @BindView(R.id.rll_take_phone_back)
    RRelativeLayout rllTakePhoneBack;
    @BindView(R.id.iv_photo_hold)
    RImageView ivPhotoHold;
    @BindView(R.id.rll_take_phone_hold)
    RRelativeLayout rllTakePhoneHold;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.rtv_confrim)
    RTextView rtvConfirm;

    /**
     * These hold server URLs, not local paths, and each stays null until its upload succeeds. A
     * new pick replaces the preview at once but the URL only after the upload succeeds, so a
     * failed re-upload keeps the earlier URL.
     */
    private String frontUrl;
    private String backUrl;
    private String holdUrl;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_next;
    }

    @Override
    protected void initViews() {
        setBar("注册下一步");

    }

    @Override
    protected void initData() {
    }

    /**
     * The three photo containers and the submit button go through FastClick.fast(2), so a burst of
     * taps opens one picker or sends one submission. The agreement and privacy links open web
     * pages with titles and are not guarded.
     */
    @OnClick({R.id.iv_front, R.id.rll_take_phone_front, R.id.iv_photo_back, R.id.rll_take_phone_back, R.id.iv_photo_hold,
            R.id.rll_take_phone_hold, R.id.tv_agreement, R.id.rtv_confrim, R.id.tv_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rll_take_phone_front:
                if (FastClick.fast(2)) {
                    return;
                }
                getImage(CommonExtras.INTENT_SELECT_IMAGE_ID_FRONT);
                break;
            case R.id.rll_take_phone_back:
                if (FastClick.fast(2)) {
                    return;
                }
                getImage(CommonExtras.INTENT_SELECT_IMAGE_ID_BACK);
                break;
            case R.id.rll_take_phone_hold:
                if (FastClick.fast(2)) {
                    return;
                }
                getImage(CommonExtras.INTENT_SELECT_IMAGE_ID_HOLD);
                break;
            case R.id.rtv_confrim:
                if (FastClick.fast(2)) {
                    return;
                }
                confrimData();
                break;
            case R.id.tv_agreement:
                goH5Activity(Api.paoke_xieyyi,"合作协议");
                break;
            case R.id.tv_privacy:
                goH5Activity(Api.yinsi,"隐私声明");
                break;
        }
    }

    /**
     * Posts the name and ID number exactly as checkData read them, without trimming, along with
     * the three uploaded URLs. When checkResult accepts the reply, it opens ActivityRegisterResult
     * with TYPE true and closes this screen, so the user cannot return here with Back.
     */
    private void confrimData() {
        if (!checkData()) {
            return;
        }
        showLoading();
        OkGo.<String>post(Api.changePnUserinfo)
                .tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .params("dispatch_name", etName.getText().toString())
                .params("cert_number", etIdNumber.getText().toString())
                .params("cert_face", frontUrl)
                .params("cert_wrong", backUrl)
                .params("cert_hand", holdUrl)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        showLoadSuccess();
                        CommonResult beanResult = new Gson().fromJson(response.body(),
                                CommonResult.class);
                        if (!checkResult(beanResult)) {
                            return;
                        }
                        showToast("提交审核成功");
                        Intent intent=new Intent(mContext, ActivityRegisterResult.class);
                        intent.putExtra(CommonExtras.TYPE,true);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showLoadSuccess();
                        showToast("加载失败");
                    }
                });
    }

    /**
     * Checks in order: ID number present and accepted by IDVertifyUtil, then name, then the front,
     * back and holding URLs, then the agreement box. It stops at the first failure with a toast. A
     * photo whose upload failed counts as missing here, even if its preview is showing.
     */
    private boolean checkData() {
        String idcard = etIdNumber.getText().toString();
        if (StringUtils.isEmpty(idcard)) {
            showToast("请填写您的身份证号");
            return false;
        }
        if (!IDVertifyUtil.checkIDNo(idcard)) {
            showToast("请填写准确的身份证号");
            return false;
        }
        String name = etName.getText().toString();
        if (StringUtils.isEmpty(name)) {
            showToast("请填写您的姓名");
            return false;
        }
        if (StringUtils.isEmpty(frontUrl)) {
            showToast("请上传身份证正面照片");
            return false;
        }
        if (StringUtils.isEmpty(backUrl)) {
            showToast("请上传身份证反面照片");
            return false;
        }
        if (StringUtils.isEmpty(holdUrl)) {
            showToast("请上传手持身份证照片");
            return false;
        }
        if (!checkbox.isChecked()) {
            showToast("请勾选已读并同意协议");
            return false;
        }
        return true;
    }


    /**
     * requestCode goes through forResult and comes back in onActivityResult, which is how the
     * result is matched to one of the three photos. The picker allows one image, permits the
     * camera, skips cropping and turns on compression with a minimum size of 100.
     */
    private void getImage(int requestCode) {

        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .minimumCompressSize(100)
                .previewEggs(true)
                .forResult(requestCode);
    }

    /**
     * Only RESULT_OK results with one of the three photo codes reach setImage, so a cancelled pick
     * leaves the preview and URL as they were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CommonExtras.INTENT_SELECT_IMAGE_ID_FRONT:
                case CommonExtras.INTENT_SELECT_IMAGE_ID_BACK:
                case CommonExtras.INTENT_SELECT_IMAGE_ID_HOLD:
                    setImage(requestCode,data);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * An empty path means getPicPath has already rejected the pick. The preview is shown before
     * the upload starts, so the image appears even if the upload later fails.
     */
    private void setImage(int code,Intent data) {
        String path = getPicPath(data);
        if (StringUtils.isEmpty(path)) {
            return;
        }
        switch (code){
            case CommonExtras.INTENT_SELECT_IMAGE_ID_FRONT:
                GlideUtils.display(mContext,path,ivFront);
                break;
            case CommonExtras.INTENT_SELECT_IMAGE_ID_BACK:
                GlideUtils.display(mContext,path,ivPhotoBack);
                break;
            case CommonExtras.INTENT_SELECT_IMAGE_ID_HOLD:
                GlideUtils.display(mContext,path,ivPhotoHold);
                break;
        }
        uploadImage(code, path);
    }


    /**
     * A missing file stops here with a toast that includes the path. Otherwise the file is posted
     * with type set to the request code. The reply counts as a success only if checkResult accepts
     * it and retValue is non-empty; that retValue is the URL stored by updateImageUrl.
     */
    private void uploadImage(int type, final String uploadPicPath) {
        File file = new File(uploadPicPath);
        if (!file.exists()) {
            showToast("识别失败,未找到文件" + uploadPicPath);
            return;
        }
        showLoading();
        OkGo.<String>post(Api.changePnUserinfoPic)
                .tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .params("type",type)
                .params("file", file)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        showLoadSuccess();

                        ResultUploadImage beanResult = new Gson().fromJson(response.body(),
                                ResultUploadImage.class);
                        if (!checkResult(beanResult)) {
                            return;
                        }
                        if (StringUtils.isEmpty(beanResult.getRetValue())) {
                            showToast("上传文件失败" + uploadPicPath);
                            return;
                        }
                        updateImageUrl(beanResult.getRetValue(),type);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showLoadSuccess();
                        showToast("上传文件失败" + uploadPicPath);
                    }
                });
    }

    /**
     * A type outside the three photo codes changes nothing.
     */
    private void updateImageUrl(String retValue, int type) {
        switch (type){
            case CommonExtras.INTENT_SELECT_IMAGE_ID_FRONT:
                frontUrl=retValue;
                break;
            case CommonExtras.INTENT_SELECT_IMAGE_ID_BACK:
                backUrl=retValue;
                break;
            case CommonExtras.INTENT_SELECT_IMAGE_ID_HOLD:
                holdUrl=retValue;
                break;
        }
    }

    /**
     * Returns the first pick's path, or an empty string if there is no result, no media or audio
     * media. A cropped, uncompressed image gives its cut path, and any compressed image gives its
     * compress path. With this screen's picker settings (no crop, compression on), a compressed
     * pick such as isCut false and isCompressed true resolves to getCompressPath. Anything else
     * falls back to the original path.
     */
    private String getPicPath(Intent data) {
        List<LocalMedia> pictureList = PictureSelector.obtainMultipleResult(data);
        if (pictureList == null || pictureList.size() == 0) {
            showToast("选择图片出现错误");
            return "";
        }
        LocalMedia media = pictureList.get(0);
        if(media==null){
            return "";
        }
        if (media.getMimeType()== PictureMimeType.ofAudio()){
            showToast("只能选择图片");
            return "";
        }

        if (media.isCut() && !media.isCompressed()) {
            return media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
            return media.getCompressPath();
        } else {
            return media.getPath();
        }
    }

}
