/*
 * Wraps the Hobay API calls for one barter group's board, with the group id fixed at construction.
 * Each method issues one request through the base request helper and passes the result to the
 * attached View. For floors and comments it also passes the failure. Floors and comments are paged
 * with fixed sizes, and the activity uses the floor size to detect the last page. Floor comments
 * and replies share one send path that differs only in whether a reply user id is set.
 */
package com.zalletia.hobay.function.handelsdelegation.communication;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.request.barter.ReqSendedComment;
import com.zalletia.hobay.data.response.barter.CommentBean;
import com.zalletia.hobay.data.response.barter.ProductsBean;
import com.zalletia.hobay.data.response.barter.RspBarterCommunication;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

import java.util.List;

/**
 * The board of one barter group: its floors a page at a time, a floor's comments, goods and wanted
 * categories, commenting and replying, deleting one's own floor.
 */
public class BarterCommunicationPresenter extends BasePresenter<BarterCommunicationPresenter.View> {
    /**
     * Floors per page; the activity treats any shorter page as the last one.
     */
    public static final int FLOOR_PAGE_SIZE = 10;
    /**
     * Comments per page in a floor's comment list.
     */
    public static final int COMMENT_PAGE_SIZE = 20;
    private final long barterId;

    public BarterCommunicationPresenter(long barterId) {
        this.barterId = barterId;
    }

    /**
     * The barter group the board belongs to.
     */
    public long getBarterDetail() {
        return barterId;
    }

    public void loadFloors(int page, boolean showLoading) {
        // Success returns the page number along with the floors so the view can choose between
        // replacing and appending. Failure returns the page number too, so the view can tell a
        // failed refresh from a failed load-more.
        request(getHobayApi().queryFloors(barterId, null, page, FLOOR_PAGE_SIZE),
                info -> view.showFloors(page, info.result), msg -> view.showFloorsError(page), showLoading);
    }

    public void loadComments(long floorId, int page, boolean loadMore) {
        // A first load (loadMore false) shows the loading indicator and a load-more does not. The
        // same flag goes to the error callback so the dialog knows which kind of load failed.
        request(getHobayApi().queryBarterEvaluations(floorId, page, COMMENT_PAGE_SIZE),
                (RspSearchInfo<CommentBean> info) -> view.showComments(floorId, info.result),
                msg -> view.showCommentsError(msg, loadMore), !loadMore);
    }

    public void loadProducts(long floorId) {
        // No failure callback is given here or for categories; only success reaches the view.
        request(getHobayApi().getProductFloors(floorId), (List<ProductsBean> list) -> view.showProducts(floorId, list), true);
    }

    public void loadCategories(long floorId) {
        request(getHobayApi().getCategoryFloors(floorId),
                (List<RspBarterCommunication.CategoryBean> list) -> view.showCategories(floorId, list), true);
    }

    /**
     * A comment on the floor itself (sent to no one in particular).
     */
    public void commentFloor(int listPosition, long userId, long floorId, String content, boolean showLoading) {
        // The userId argument is not sent: replyUserId stays null, so the comment belongs to the
        // floor rather than to a user.
        send(listPosition, null, floorId, content, showLoading);
    }

    /**
     * A reply to a user on the floor.
     */
    public void replyComment(int listPosition, long userId, long floorId, String content, boolean showLoading) {
        send(listPosition, userId, floorId, content, showLoading);
    }

    /**
     * replyUserId is a boxed Long so that it can be null for a floor comment. The list position
     * and floor id are only carried through to onCommentSent.
     */
    private void send(int listPosition, Long replyUserId, long floorId, String content, boolean showLoading) {
        ReqSendedComment req = new ReqSendedComment();
        req.barterGroupDetailsId = floorId;
        req.replyUserId = replyUserId;
        req.content = content;
        request(getHobayApi().sendEvaluation(req), comment -> view.onCommentSent(listPosition, floorId, comment), showLoading);
    }

    public void deleteFloor(int position, long floorNum, long floorId) {
        // Both the floor number and the floor id go to the API; the position is only echoed back
        // to the view.
        request(getHobayApi().deleteBarterFloor(floorNum, floorId), () -> view.onFloorDeleted(position), true);
    }

    public interface View extends BaseView {
        void showFloors(int page, List<RspBarterCommunication> floors);

        void showFloorsError(int page);

        void showComments(long floorId, List<CommentBean> comments);

        void showCommentsError(String msg, boolean loadMore);

        void showProducts(long floorId, List<ProductsBean> products);

        void showCategories(long floorId, List<RspBarterCommunication.CategoryBean> categories);

        void onCommentSent(int listPosition, long floorId, CommentBean comment);

        void onFloorDeleted(int position);
    }
}
