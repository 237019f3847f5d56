/*
 * Binds an answer sheet of practice questions, where each question's row type comes from its
 * question type and the presence of a standard answer. Types 1 and 2 use a grid of options, type 4
 * with a standard answer uses a fill-in field, and every other case uses a text field plus a photo
 * answer. Each bean stores the answer and a finish flag, fed from four places: choice grids
 * through onFinish, typed text through each holder's MyTextWatcher, a chosen photo through
 * refreshAnswerPicUrl, and the delete button. Camera and album taps go to the caller's listener,
 * with the row position as the view tag.
 */
package com.ixleto.student.ui.adapter.work;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belmeria.android.base.imageloader.ImageLoader;
import cn.belmeria.android.base.net.bean.FileInfoBean;
import cn.belmeria.android.base.utils.TokenPreUtil;

import com.ixleto.common.mvp.model.bean.work.PracticeQuesListBean;
import com.ixleto.common.ui.adapter.BaseRecyclerAdapter;
import com.ixleto.common.utils.FileUtils;
import com.ixleto.common.widget.MyGridView;
import com.ixleto.student.R;

import java.util.List;

/**
 * Function :   答题列表适配器
 */

public class PracticeAnswerListAdapter extends BaseRecyclerAdapter<PracticeQuesListBean> implements ChoiceGridAapter.OnExerciseFinishListener {

    /**
     * Used only to show a row's answer photo in setQuesData.
     */
    ImageLoader mImageLoader;
    /**
     * Receives taps on the camera and album icons, whose tags hold the row position.
     */
    View.OnClickListener clickListener;

    public PracticeAnswerListAdapter(Context mContext, List<PracticeQuesListBean> list, ImageLoader mImageLoader, View.OnClickListener clickListener) {
        super(mContext, list);
        this.mImageLoader = mImageLoader;
        this.clickListener = clickListener;
    }

    /**
     * 刷新进度 和图片url
     */
    public void refreshAnswerPicUrl(int pos, FileInfoBean fileInfoBean) {
        // Stores the uploaded photo's id, network URL and local path on the row. A photo alone
        // counts as an answer, so the row is marked finished, and the refresh then shows the
        // picture.
        mItems.get(pos).setAttachmentId(fileInfoBean.getAttachmentId());
        mItems.get(pos).setAnswerResourceUrl(fileInfoBean.getNetUrl());
        mItems.get(pos).setLocalanswerPath(fileInfoBean.getFilePath());
        mItems.get(pos).setFinish(true);
        notifyDataSetChanged();
    }

    /**
     * 根据不同的条目类型区分
     */
    @Override
    public int getItemViewType(int position) {
        // Type 4 with a non-empty standard answer maps to view type 7, the fill-in layout. Type 4
        // with an empty standard answer keeps 4 and gets the free-answer layout. Every other type
        // is returned as is; for example, 1 gives the choice layout.
        return mItems.get(position).getQuestionType() == 4 && !TextUtils.isEmpty(mItems.get(position).getStandardAnswer()) ? 7 : mItems.get(position).getQuestionType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1, 2 or 7 falls through to the free-answer layout.
        if (viewType == 2 || viewType == 1) {
            //多选和单选
            return new ChoiceViewHolder(mInflater.inflate(R.layout.item_practice_list_choice, parent, false));
        } else if (viewType == 7) {
            // Each holder gets its own watcher, which stays with the holder through recycling;
            // binding moves it to the new row through setData.
            return new SpaceViewHolder(mInflater.inflate(R.layout.item_practice_list_space, parent, false), new MyTextWatcher());
        }
        return new QuesViewHolder(mInflater.inflate(R.layout.item_practice_list_ques, parent, false), new MyTextWatcher());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindData((BaseViewHolder) holder, position);
    }

    /**
     * 根据题目类型填充数据
     */
    private void bindData(BaseViewHolder holder, int position) {

        PracticeQuesListBean bean = mItems.get(position);
        holder.tv_quesno.setText(bean.getQuestionNo() + "");

        // These tests must match getItemViewType, because each cast below assumes the holder was
        // created for the same type.
        if (bean.getQuestionType() == 2 || bean.getQuestionType() == 1) {
            setChoiceData((ChoiceViewHolder) holder, bean, position);
        } else if (bean.getQuestionType() == 4 && !TextUtils.isEmpty(bean.getStandardAnswer())) {
            setSpaceData((SpaceViewHolder) holder, bean, position);
        } else {
            setQuesData((QuesViewHolder) holder, bean, position);
        }

    }

    /**
     * 选择题数据填充
     */
    private void setChoiceData(ChoiceViewHolder holder, PracticeQuesListBean bean, int position) {
        // A new grid adapter is built on each bind over the bean's own choice list, so checked
        // flags live in the beans. Type 1 is passed as isSingleSelect, and the row position comes
        // back through onFinish.
        ChoiceGridAapter adapter = new ChoiceGridAapter(mContext, bean.getChoiceList(), bean.getQuestionType() == 1, position);
        adapter.setListener(this);
        // Replacing the grid's adapter redraws the options from the bean's current flags.
        holder.gv_choice.setAdapter(adapter);
    }


    private void setSpaceData(SpaceViewHolder holder, PracticeQuesListBean bean, int position) {
        // The position must be updated before setText, because setText fires the watcher. For
        // example, if a holder moves from row 3 to row 8 without this step, row 8's text would be
        // written into row 3's bean.
        holder.myTextWatcher.setData(position);
        holder.et_answer.setText(bean.getStudentAnswer());
    }

    /**
     * 解答题题目设置
     */
    private void setQuesData(QuesViewHolder holder, PracticeQuesListBean bean, int position) {

        // The position is set first for the same reason as in setSpaceData. The setText below
        // re-saves the trimmed text and recomputes the finish flag for this row.
        holder.myTextWatcher.setData(position);

        //输入答案
        holder.et_answer.setText(bean.getStudentAnswer());

        //拍照
        holder.iv_camara.setTag(position);
        holder.iv_camara.setOnClickListener(clickListener);

        //相册选择
        holder.iv_photo.setTag(position);
        holder.iv_photo.setOnClickListener(clickListener);

        //图片的显示
        holder.rl_pic.setVisibility(View.GONE);
        // The panel is hidden first so a recycled holder never keeps another row's picture. A
        // local file path wins over a network URL, and with neither the panel stays hidden.
        if (!TextUtils.isEmpty(bean.getLocalanswerPath())) {
            holder.rl_pic.setVisibility(View.VISIBLE);
            mImageLoader.displayImage(FileUtils.getLocalLoadUrl(bean.getLocalanswerPath()), R.drawable.icon_default_photo, holder.iv_answer);
        } else if (!TextUtils.isEmpty(bean.getAnswerResourceUrl())) {
            holder.rl_pic.setVisibility(View.VISIBLE);
            // A network path is turned into a loadable address by TokenPreUtil.getOssUrl; the
            // local path above goes through FileUtils.getLocalLoadUrl instead.
            mImageLoader.displayImage(TokenPreUtil.getOssUrl(mContext, bean.getAnswerResourceUrl()), R.drawable.icon_default_photo, holder.iv_answer);
        }

        //图片删除
        holder.iv_del.setTag(position);
        // Deleting clears the URL, the local file and path, and the attachment id. The row then
        // stays finished only if typed text remains.
        holder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();
                mItems.get((int) view.getTag()).setAnswerResourceUrl("");
                FileUtils.delFileByLocalPath(mItems.get(pos).getLocalanswerPath());  //本地文件
                mItems.get((int) view.getTag()).setLocalanswerPath("");
                mItems.get((int) view.getTag()).setAttachmentId("");
                // onFinish also refreshes the list, so this row rebinds with no path or URL and
                // its picture panel is hidden.
                onFinish(pos, !TextUtils.isEmpty(mItems.get(pos).getStudentAnswer()));
            }
        });
    }



    @Override
    public void onFinish(int position, boolean isFinish) {
        // Serves both the choice grids and the photo delete button. The full refresh rebinds every
        // row, which also builds new grid adapters for choice rows.
        mItems.get(position).setFinish(isFinish);
        notifyDataSetChanged();
    }

    /**
     * Base for the three holder types, holding only the question-number view that bindData fills
     * for every row.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView tv_quesno;

        public BaseViewHolder(View convertView) {
            super(convertView);
            tv_quesno = convertView.findViewById(R.id.tv_question);
        }
    }


    class ChoiceViewHolder extends BaseViewHolder {
        MyGridView gv_choice;

        public ChoiceViewHolder(View convertView) {
            super(convertView);
            gv_choice = convertView.findViewById(R.id.gv_choice);
        }
    }

    /**
     * 填空题视图
     */
    class SpaceViewHolder extends BaseViewHolder {
        /**
         * The watcher is added once in the constructor and is never removed, so it keeps receiving
         * every edit to this field.
         */
        EditText et_answer;
        MyTextWatcher myTextWatcher;

        public SpaceViewHolder(View convertView, MyTextWatcher textWatcher) {
            super(convertView);
            myTextWatcher = textWatcher;
            et_answer = convertView.findViewById(R.id.et_answer);
            et_answer.addTextChangedListener(textWatcher);
        }
    }

    class QuesViewHolder extends BaseViewHolder {
        EditText et_answer;
        ImageView iv_camara;
        ImageView iv_photo;
        ImageView iv_answer;
        ImageView iv_del;
        RelativeLayout rl_pic;
        MyTextWatcher myTextWatcher;

        public QuesViewHolder(View convertView, MyTextWatcher textWatcher) {
            super(convertView);
            myTextWatcher = textWatcher;
            et_answer = convertView.findViewById(R.id.et_answer);
            et_answer.addTextChangedListener(textWatcher);
            iv_camara = convertView.findViewById(R.id.iv_camara);
            iv_photo = convertView.findViewById(R.id.iv_photo);
            iv_answer = convertView.findViewById(R.id.iv_answer);
            iv_del = convertView.findViewById(R.id.iv_del);
            rl_pic = convertView.findViewById(R.id.rl_pic);
        }
    }

    /**
     * Saves typed text into the bean at the stored position. That position changes on each bind,
     * so edits always go to the row the holder currently shows.
     */
    public class MyTextWatcher implements TextWatcher {
        private int position;

        public void setData(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Text is trimmed, so whitespace alone counts as empty. Empty text marks the row
            // unfinished only if it has no photo URL or path; for example, "  " with a photo
            // attached stays finished. Any non-empty text marks the row finished. The list is not
            // refreshed here.
            String answer = editable.toString().trim();
            if ("".equals(answer)) {
                mItems.get(position).setStudentAnswer(answer);
                if (TextUtils.isEmpty(mItems.get(position).getAnswerResourceUrl()) && TextUtils.isEmpty(mItems.get(position).getLocalanswerPath())) {
                    mItems.get(position).setFinish(false);
                }
            } else {
                mItems.get(position).setStudentAnswer(answer);
                mItems.get(position).setFinish(true);
            }


        }
    }


}
