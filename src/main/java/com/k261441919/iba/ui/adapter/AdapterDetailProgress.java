package com.k261441919.iba.ui.adapter;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.k261441919.iba.R;
import com.k261441919.iba.bean.DataOrderProgress;
import com.k261441919.iba.bean.EntityOrderProgress;
import com.k261441919.iba.utils.GlideUtils;
import com.k261441919.iba.utils.StringUtil;

/**
 * The steps of an order in progress, one row per EntityOrderProgress type (0 call the sender, 1
 * arrived at pickup, 2 pickup photo, 3 pickup code, 4 start delivery, 5 arrival photo, 6 delivery
 * code, 7 complete). A step's action is open while the step is enabled and not yet done; a done
 * step is marked "已完成" (calling the sender and cancelling stay open).
 */
public class AdapterDetailProgress extends BaseMultiItemQuickAdapter<EntityOrderProgress, BaseViewHolder> {
    /**
     * Indexed by item type, so the types must be 0 to 7 in this order; any other type throws in
     * convert.
     */
    private static final String[] TITLES = {"联系发件人", "到达取件地址", "拍照上传物品", "输入取件码",
            "开始配送", "拍照确认送达", "输入收件码", "完成订单"};
    /**
     * Box order is digit order; the six boxes match the six-character code bindCode expects.
     */
    private static final int[] CODE_BOX_IDS = {R.id.tv_code_1, R.id.tv_code_2, R.id.tv_code_3,
            R.id.tv_code_4, R.id.tv_code_5, R.id.tv_code_6};

    public AdapterDetailProgress() {
        super();
        addItemType(EntityOrderProgress.PROGRESS_0, R.layout.layout_item_progress_call);
        addItemType(EntityOrderProgress.PROGRESS_1, R.layout.layout_item_progress_arrive);
        addItemType(EntityOrderProgress.PROGRESS_2, R.layout.layout_item_progress_photo);
        addItemType(EntityOrderProgress.PROGRESS_3, R.layout.layout_item_progress_code_from);
        addItemType(EntityOrderProgress.PROGRESS_4, R.layout.layout_item_progress_start_send);
        // Steps 2 and 5 share the photo layout, and so share the ll_add id.
        addItemType(EntityOrderProgress.PROGRESS_5, R.layout.layout_item_progress_photo);
        addItemType(EntityOrderProgress.PROGRESS_6, R.layout.layout_item_progress_code_to);
        addItemType(EntityOrderProgress.PROGRESS_7, R.layout.layout_item_progress_complete);
        // Only these ids report child clicks. ll_add belongs to both photo steps, so its id alone
        // does not say which step was clicked.
        addChildClickViewIds(R.id.rtv_progress_call_from, R.id.tv_cancel_order, R.id.rtv_progress_arrive_from,
                R.id.ll_add, R.id.rtv_progress_vertify_from, R.id.rtv_start_send, R.id.rtv_progress_vertify_to,
                R.id.rtv_complete);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntityOrderProgress item) {
        int type = item.getItemType();
        helper.setText(R.id.tv_progress_title, TITLES[type]);
        switch (type) {
            case EntityOrderProgress.PROGRESS_0: {
                // Each type's data must be the class cast to here; any other class throws
                // ClassCastException.
                DataOrderProgress.Progress_Step_Common d = (DataOrderProgress.Progress_Step_Common) item.getData();
                // openWhenDone is true here, so the sender can still be called after the step is
                // done.
                bindStep(helper, R.id.rtv_progress_call_from, d.isEnable(), d.isComplet(), true);
                break;
            }
            case EntityOrderProgress.PROGRESS_1:
            case EntityOrderProgress.PROGRESS_4:
            case EntityOrderProgress.PROGRESS_7: {
                DataOrderProgress.Progress_Step_Common d = (DataOrderProgress.Progress_Step_Common) item.getData();
                int action = type == EntityOrderProgress.PROGRESS_1 ? R.id.rtv_progress_arrive_from
                        : type == EntityOrderProgress.PROGRESS_4 ? R.id.rtv_start_send : R.id.rtv_complete;
                bindStep(helper, action, d.isEnable(), d.isComplet(), false);
                break;
            }
            case EntityOrderProgress.PROGRESS_2: {
                DataOrderProgress.Progress_Step_2 d = (DataOrderProgress.Progress_Step_2) item.getData();
                bindStep(helper, R.id.ll_add, d.isEnable(), d.isComplet(), false);
                bindPhoto(helper, d.getPath());
                break;
            }
            case EntityOrderProgress.PROGRESS_5: {
                DataOrderProgress.Progress_Step_5 d = (DataOrderProgress.Progress_Step_5) item.getData();
                bindStep(helper, R.id.ll_add, d.isEnable(), d.isComplet(), false);
                bindPhoto(helper, d.getPath());
                break;
            }
            case EntityOrderProgress.PROGRESS_3: {
                DataOrderProgress.Progress_Step_3 d = (DataOrderProgress.Progress_Step_3) item.getData();
                bindStep(helper, R.id.rtv_progress_vertify_from, d.isEnable(), d.isComplet(), false);
                // The code can be typed only while the step is enabled and not yet done.
                bindCode(helper, d, d.getInputCode(), d.isEnable() && !d.isComplet());
                break;
            }
            case EntityOrderProgress.PROGRESS_6: {
                DataOrderProgress.Progress_Step_6 d = (DataOrderProgress.Progress_Step_6) item.getData();
                bindStep(helper, R.id.rtv_progress_vertify_to, d.isEnable(), d.isComplet(), false);
                bindCode(helper, d, d.getInputCode(), d.isEnable() && !d.isComplet());
                break;
            }
        }
    }

    /**
     * Colours the step's dot and title after its state and opens or closes its action view.
     */
    private void bindStep(BaseViewHolder helper, int actionId, boolean enable, boolean complet, boolean openWhenDone) {
        // Done wins over enabled: an enabled step that is done shows the green dot.
        helper.setBackgroundColor(R.id.v_dot, Color.parseColor(complet ? "#52C41A" : enable ? "#1E88E5" : "#CCCCCC"));
        helper.setTextColor(R.id.tv_progress_title, Color.parseColor(enable || complet ? "#333333" : "#999999"));
        // The "已完成" label is hidden unless the step is done.
        helper.setGone(R.id.tv_progress_done, !complet);
        // A disabled step is always closed; an enabled one closes once done unless openWhenDone is
        // set.
        boolean open = enable && (openWhenDone || !complet);
        helper.setEnabled(actionId, open);
        // The photo area keeps its own background; only its enabled state follows the step.
        if (actionId != R.id.ll_add) {
            helper.setBackgroundColor(actionId, Color.parseColor(open ? "#1E88E5" : "#CCCCCC"));
        }
    }

    /**
     * Shows the photo at path (a local file or a URL) once there is one, else the add prompt.
     */
    private void bindPhoto(BaseViewHolder helper, String path) {
        ImageView iv = helper.getView(R.id.iv_photo);
        if (StringUtil.isEmpty(path)) {
            // Clears any load started for an earlier row bound to this recycled view.
            Glide.with(getContext()).clear(iv);
            iv.setVisibility(View.GONE);
            helper.setGone(R.id.tv_add, false);
        } else {
            iv.setVisibility(View.VISIBLE);
            helper.setGone(R.id.tv_add, true);
            GlideUtils.display(getContext(), path, iv);
        }
    }

    /**
     * Six-digit code row: the edit text under the six boxes holds the digits; once six are typed
     * the step's inputCode gets them one per slot, otherwise it is null. A code the step already
     * has is shown in the boxes.
     */
    private void bindCode(BaseViewHolder helper, Object step, String[] code, boolean editable) {
        EditText et = helper.getView(R.id.et_code);
        // The previous row's watcher goes first, so filling in this row's code writes nothing back.
        Object old = et.getTag();
        if (old instanceof TextWatcher) {
            et.removeTextChangedListener((TextWatcher) old);
        }
        StringBuilder sb = new StringBuilder();
        // A null code leaves the boxes empty; null slots are skipped and at most six characters
        // are taken.
        if (code != null) {
            for (String c : code) {
                if (c != null && sb.length() < 6) sb.append(c);
            }
        }
        et.setText(sb.toString());
        // A done or not yet enabled step shows its code but does not accept input.
        et.setEnabled(editable);
        showCode(helper, sb.toString());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // The boxes follow every keystroke, but inputCode changes only here: six
                // characters give one per slot, any other length resets it to null.
                showCode(helper, text);
                String[] arr = null;
                if (text.length() == 6) {
                    arr = new String[6];
                    for (int i = 0; i < 6; i++) {
                        arr[i] = String.valueOf(text.charAt(i));
                    }
                }
                // step is Progress_Step_3 or Progress_Step_6; anything that is not step 3 is cast
                // to step 6.
                if (step instanceof DataOrderProgress.Progress_Step_3) {
                    ((DataOrderProgress.Progress_Step_3) step).setInputCode(arr);
                } else {
                    ((DataOrderProgress.Progress_Step_6) step).setInputCode(arr);
                }
            }
        };
        et.addTextChangedListener(watcher);
        // The tag lets the next bind of this recycled view remove this watcher.
        et.setTag(watcher);
    }

    private void showCode(BaseViewHolder helper, String text) {
        for (int i = 0; i < CODE_BOX_IDS.length; i++) {
            // Boxes past the typed length are blanked; characters beyond the sixth are not shown.
            helper.setText(CODE_BOX_IDS[i], i < text.length() ? String.valueOf(text.charAt(i)) : "");
        }
    }

    /**
     * A closed step's action view is disabled; a click that reaches it anyway is dropped.
     */
    @Override
    protected void setOnItemChildClick(View v, int position) {
        if (!v.isEnabled()) return;
        super.setOnItemChildClick(v, position);
    }
}
