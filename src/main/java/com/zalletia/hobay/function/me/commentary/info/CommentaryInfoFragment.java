/*
 * Loads one evaluation by the evaluationId argument and lays it out in one RecyclerView whose rows
 * are all derived from the held detail. The fragment is the CommentaryListener for the product and
 * reply holders. Tapping a reply sets replyTo and shows its nickname in the input hint. Tapping
 * like sends the like and bumps the local count. Sending posts the trimmed text against the
 * evaluation, and against replyTo when one is chosen, then clears the input and reloads the whole
 * detail through initData.
 */
package com.zalletia.hobay.function.me.commentary.info;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.BaseViewHolder2;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.commentary.CommentaryReq;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.commentary.CommentaryDetailResp;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.me.commentary.info.viewholder.CommentaryViewHolder;
import com.zalletia.hobay.function.me.commentary.info.viewholder.ProductViewHolder;
import com.zalletia.hobay.function.me.commentary.info.viewholder.TextViewHolder;
import com.zalletia.hobay.function.me.commentary.info.viewholder.TitleViewHolder;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

/**
 * A review (evaluationId): the product, the reviewer's score and text, its pictures, then the
 * replies, each of which may be liked or answered; a reply is written below.
 */
public class CommentaryInfoFragment extends BaseFragment implements CommentaryListener {
    private final BasePresenter<CommentaryInfoFragment> presenter = new BasePresenter<>();
    private final Adapter adapter = new Adapter();
    /**
     * Null until the detail request succeeds; while null the adapter has no rows and reply returns
     * at once.
     */
    private CommentaryDetailResp detail;
    /**
     * The reply being answered, or null when answering the evaluation itself; cleared after each
     * sent reply.
     */
    private CommentaryDetailResp.EvaluationDetailParamsBean replyTo;
    /**
     * The layout's own hint, kept so it can be put back after a reply-to hint was shown.
     */
    private CharSequence defaultHint;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_commentary_info;
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void initView() {
        RecyclerView recycler = requireView().findViewById(R.id.rv);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        recycler.setAdapter(adapter);
        requireView().findViewById(R.id.btn_send).setOnClickListener(v -> reply());
        // Read once the view exists, before any reply tap can change the hint.
        defaultHint = ((EditText) requireView().findViewById(R.id.et_reply)).getHint();
    }

    @Override
    protected void initData() {
        presenter.request(presenter.getApi().getEvaluationDetail(requireArguments().getLong("evaluationId")),
                (BasePresenter.SuccessCallback2<ResultResponse<CommentaryDetailResp>>) r -> {
                    // A null response clears detail, which empties the list through getItemCount.
                    detail = r == null ? null : r.result;
                    // The whole list is refreshed, since the row count depends on the picture and
                    // reply counts.
                    adapter.notifyDataSetChanged();
                }, true);
    }

    private void reply() {
        if (detail == null) return;
        EditText input = requireView().findViewById(R.id.et_reply);
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(getString(R.string.please_input_reply));
            return;
        }
        CommentaryReq req = new CommentaryReq();
        req.evaluationId = detail.id;
        // -1 is sent when no reply was chosen.
        req.evaluationDetailId = replyTo == null ? -1 : replyTo.evaluationDetailId;
        req.description = text;
        presenter.request(presenter.getApi().saveEvaluationDetail(req),
                (BasePresenter.SuccessCallback2<ResultResponse<CommentaryDetailResp.EvaluationDetailParamsBean>>) r -> {
                    input.setText(null);
                    input.setHint(defaultHint);
                    replyTo = null;
                    // Re-fetches the detail so the new reply shows up with the server's data.
                    initData();
                }, true);
    }

    @Override
    public void onProductClicked() {
        ProductDetailAct.start(mActivity, detail.productId);
    }

    @Override
    public void onItemClicked(CommentaryDetailResp.EvaluationDetailParamsBean data) {
        // Only the next send uses this; the hint shows whom the answer goes to.
        replyTo = data;
        ((EditText) requireView().findViewById(R.id.et_reply)).setHint(getString(R.string.reply_to, data.nickname));
    }

    @Override
    public void onLikeClicked(CommentaryDetailResp.EvaluationDetailParamsBean data, int position) {
        // A reply already liked (likeType 1) is not sent again.
        if (data.likeType == 1) return;
        // On success the like state and count change locally and only that row is rebound, with no
        // refetch.
        presenter.request(presenter.getApi().likeEvaluationDetail(data.evaluationDetailId), () -> {
            data.likeType = 1;
            data.likeNum++;
            adapter.notifyItemChanged(position);
        }, true);
    }

    /**
     * Number of picture rows; a null list counts as zero.
     */
    private int images() {
        return detail.evaluationImages == null ? 0 : detail.evaluationImages.size();
    }

    /**
     * Rows: product, title, one per picture, the replies' heading, one per reply.
     */
    private class Adapter extends RecyclerView.Adapter<BaseViewHolder2<CommentaryDetailResp>> {

        @Override
        public int getItemCount() {
            if (detail == null) return 0;
            // The fixed rows are product, title and the replies' heading. With 2 pictures and 4
            // replies this gives 3 + 2 + 4 = 9 rows.
            return 3 + images() + (detail.evaluationDetailParams == null ? 0 : detail.evaluationDetailParams.size());
        }

        @Override
        public int getItemViewType(int position) {
            // Positions 0 and 1 are their own types (product, title). With 2 pictures, positions
            // 2–3 are type 2, position 4 is type 3 and 5 onward are type 4.
            if (position < 2) return position;
            if (position < 2 + images()) return 2;
            return position == 2 + images() ? 3 : 4;
        }

        @NonNull
        @Override
        public BaseViewHolder2<CommentaryDetailResp> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case 0: return new ProductViewHolder(inflater.inflate(R.layout.item_commentary_product, parent, false)).setListener(CommentaryInfoFragment.this);
                case 1: return new TitleViewHolder(inflater.inflate(R.layout.item_commentary_title, parent, false));
                case 2: return new BaseViewHolder2<CommentaryDetailResp>(inflater.inflate(R.layout.item_commentary_image, parent, false)) {
                    @Override
                    public void bindData(CommentaryDetailResp data, int position) {
                        // Picture rows start at position 2, so position − 2 indexes
                        // evaluationImages.
                        ImageLoader.loadImage((ImageView) itemView, data.evaluationImages.get(position - 2).imageUrl);
                    }
                };
                case 3: return new TextViewHolder(inflater.inflate(R.layout.item_commentary_text, parent, false));
                default: return new CommentaryViewHolder(inflater.inflate(R.layout.item_commentary_reply, parent, false)).setListener(CommentaryInfoFragment.this);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder2<CommentaryDetailResp> holder, int position) {
            // Every holder gets the whole detail plus its adapter position and picks its own part
            // from there.
            holder.bindData(detail, position);
        }
    }
}
