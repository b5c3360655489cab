/*
 * Routes child view taps in the barter communication list, by view id, to the matching action:
 * product dialog or detail page, chat with a user, reply input, the more-comments dialog or floor
 * deletion. It accepts only a BarterCommunicationAdapter. It casts the item at the tapped position
 * to the type that each view id belongs to. The activity, presenter, comment panel and dialogs are
 * shared across taps. The more-comments and delete dialogs are built on first use when absent and
 * then reused. Comments sent from a dialog built here go through sendComment to the presenter.
 */
package com.zalletia.hobay.function.handelsdelegation.communication.binder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.barter.BarterCommentBean;
import com.zalletia.hobay.data.response.barter.BarterShowOrCloseBean;
import com.zalletia.hobay.data.response.barter.CommentBean;
import com.zalletia.hobay.data.response.barter.ProductsBean;
import com.zalletia.hobay.data.response.barter.RspBarterCommunication;
import com.zalletia.hobay.data.response.barter.SendingApplyInfo;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.handelsdelegation.communication.BarterCommunicationPresenter;
import com.zalletia.hobay.function.handelsdelegation.communication.CommentPanelView;
import com.zalletia.hobay.function.handelsdelegation.communication.adapter.BarterCommunicationAdapter;
import com.zalletia.hobay.function.handelsdelegation.communication.dialog.MoreCommentDialog;
import com.zalletia.hobay.function.handelsdelegation.communication.dialog.MoreProductDialog;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;

public class CommunicationChildClickHandler implements BaseQuickAdapter.OnItemChildClickListener {

    private BaseActivity activity;
    private BarterCommunicationPresenter presenter;
    private CommentPanelView commentPanel;
    /**
     * May be null at construction; then it is created on the first check-more tap.
     */
    private MoreCommentDialog moreCommentDialog;
    private final MoreProductDialog moreProductDialog;
    /**
     * Created on the first delete tap and reused for later ones.
     */
    private SelectDialog deleteDialog;

    public CommunicationChildClickHandler(BaseActivity activity, BarterCommunicationPresenter presenter, CommentPanelView commentPanel, MoreCommentDialog moreCommentDialog, MoreProductDialog moreProductDialog) {
        this.activity = activity;
        this.presenter = presenter;
        this.commentPanel = commentPanel;
        this.moreCommentDialog = moreCommentDialog;
        this.moreProductDialog = moreProductDialog;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any other adapter is rejected with an exception, because the read-only flag and the data
        // layout come from BarterCommunicationAdapter.
        if (!(adapter instanceof BarterCommunicationAdapter))
            throw new IllegalArgumentException("This helper just for BarterComAdapter, "
                    + " if you want use, write it with your fuck hand");

        BarterCommunicationAdapter mAdapter = (BarterCommunicationAdapter) adapter;
        final MultiItemEntity item = (MultiItemEntity) adapter.getItem(position);
        switch (view.getId()) {
            case cn.tanpinhui.R.id.fl_container:
                // The product container tap comes from a show/close row. Its floor id selects the
                // floor whose products the dialog shows or loads.
                BarterShowOrCloseBean bean = (BarterShowOrCloseBean) item;
                moreProductDialog.showOrLoad(bean.mFloorId);
                break;
            case R.id.cl_container: {
                //打开商品详情页
                ProductsBean product = (ProductsBean) adapter.getItem(position);
                // Product card rows hold a ProductsBean; the detail page opens by that product's
                // id.
                ProductDetailAct.start(activity, product.id);
                break;
            }
            case cn.tanpinhui.R.id.iv_header: {
                RspBarterCommunication itemData;

                // 这里有可能是 BarterCommunication
                if (item instanceof RspBarterCommunication) {
                    itemData = (RspBarterCommunication) item;
                    // Only floor rows carry the user to chat with, and a missing userId leaves the
                    // tap without effect.
                    if (itemData.userId == null){
                        break;
                    }
                    ChatAct.start(activity, String.valueOf(itemData.userId));
                }
                break;
            }
            case R.id.tv_comment_1: {
                // Read-only lists ignore taps that would open the reply input.
                if (mAdapter.isReadOnly()) return;
                TextView tvComment1 = (TextView) view;
                // LinkMovementMethod selects a name span when it is touched. If both selection
                // ends are -1, the tap landed outside any name and counts as a tap on the comment
                // itself; a tap on a name is left to CommentUserSpan.
                if (tvComment1.getSelectionStart() == -1 && tvComment1.getSelectionEnd() == -1) {
                    if (item instanceof BarterCommentBean) {
                        CommentBean commentBean = ((BarterCommentBean) item).comments.get(0);
                        // Replies to the author of the first comment, which is the text bound to
                        // tv_comment_1.
                        commentPanel.showReplyInput(commentBean.userName, new SendingApplyInfo(2, commentBean.userId, commentBean.barterGroupDetailsId, position));
                    }
                }
                break;
            }
            case R.id.tv_comment_2: {
                if (mAdapter.isReadOnly()) return;
                TextView tvComment2 = (TextView) view;
                if (tvComment2.getSelectionStart() == -1 && tvComment2.getSelectionEnd() == -1) {
                    if (item instanceof BarterCommentBean) {
                        // tv_comment_2 is shown only when a second comment exists, so index 1
                        // matches its text.
                        CommentBean bean1 = ((BarterCommentBean) item).comments.get(1);
                        commentPanel.showReplyInput(bean1.userName, new SendingApplyInfo(2, bean1.userId, bean1.barterGroupDetailsId, position));
                    }
                }
                break;
            }
            case R.id.tv_comment_3: {
                // TODO: 使用BottomSheetDialog 会不会更好?
                if (moreCommentDialog == null) {
                    // Built once here with chat and send handlers wired in. A dialog passed to the
                    // constructor is used as it is, without these handlers being set.
                    moreCommentDialog = new MoreCommentDialog(activity, presenter)
                            .setOnCommentUserClickListener((userId, extra) -> chatWithUser(userId, extra))
                            .setSendCommentListener((comment, info) -> sendComment(comment, info));
                }

                if (item instanceof BarterCommentBean) {
                    BarterCommentBean commentBean = (BarterCommentBean) item;
                    RspBarterCommunication parentBean = commentBean.mParentBean;
                    // Without the parent floor or its owner the dialog cannot be opened, so the
                    // tap is dropped.
                    if (parentBean == null || parentBean.userId == null) return;
                    moreCommentDialog.open(parentBean.floorSecond, commentBean.mTotalCommentNum, parentBean.userId, position, parentBean.floorNum);
                }
                break;
            }
            case R.id.tv_delete: {
                if (deleteDialog == null)
                    deleteDialog = new SelectDialog(activity).setDialogTitle("确认删除该楼层?").setLeftTextRes(R.string.cancel)
                            .setRightTextRes(R.string.confirm);

                // The confirm listener is replaced on every tap, so it deletes the floor at this
                // tap's position and not the one from the dialog's first use.
                deleteDialog.setRightClickListener(v -> confirmDelete(mAdapter, position, v)).show();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 与用户私信
     */
    private void chatWithUser(Long userId, Object extra) {
        // extra is ignored; only the user id is used to open the chat.
        ChatAct.start(activity, String.valueOf(userId));
    }

    /**
     * 添加评论
     */
    private void sendComment(String s, SendingApplyInfo sendingInfo) {
        //判断类型
        if (sendingInfo.sendType == 1) {
            // sendType 1 comments on the floor itself. Any other value, such as the 2 used for
            // comment rows, replies to a comment.
            presenter.commentFloor(sendingInfo.listPosition, sendingInfo.userId, sendingInfo.floorId, s, true);
        } else {
            presenter.replyComment(sendingInfo.listPosition, sendingInfo.userId, sendingInfo.floorId, s, true);
        }
    }

    /**
     * 删除楼层
     */
    private void confirmDelete(BarterCommunicationAdapter adapter, int position, View view) {
        // The delete button is registered only by the floor row binder, so the item at position is
        // read as an RspBarterCommunication. Its floorNum and floorSecond identify the floor for
        // the presenter.
        RspBarterCommunication communication = (RspBarterCommunication) adapter.getData().get(position);
        presenter.deleteFloor(position, communication.floorNum, communication.floorSecond);
    }
}
