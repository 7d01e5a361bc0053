/*
 * Binds article comment rows for a RecyclerView. Each row shows a comment's author, time, content
 * and like count, and it holds a nested list of that comment's replies. On every bind, convert
 * builds a new CommentReplyAdapter over the comment's reply list and attaches it with a fresh
 * layout manager, so a recycled row shows only the current comment's replies. The bound comment,
 * or reply, is stored as the item view's tag.
 */
package com.velnofen.mofangyun.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.ArticleComment;
import com.velnofen.mofangyun.witget.FullyLinearLayoutManager;

import java.util.List;

public class ArticleCommentAdapter extends BaseRecycleViewAdapter {

    public ArticleCommentAdapter(List<?> mData, Context mContext, int item_layout) {
        super(mData, mContext, item_layout);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        ArticleComment.Data data = (ArticleComment.Data) bean;

        holder.setText(R.id.article_comment_name, data.getCustomer_name());
        holder.setText(R.id.article_comment_time, data.getCreate_time());
        holder.setText(R.id.video_comment_content, data.getContent());
        // Concatenating with an empty string turns the numeric like count into text.
        holder.setText(R.id.article_comment_like, data.getLike_num() + "");

        CommentReplyAdapter commentReplyAdapter = new CommentReplyAdapter(data.getReplies(), mContext, R.layout.article_reply_item_layout);
        RecyclerView recyclerView = (RecyclerView) holder.itemView.findViewById(R.id.video_comment_reply_list);
        // Vertical scrolling is disabled on the inner reply list, so vertical scroll gestures are
        // left to the outer comment list.
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(fullyLinearLayoutManager);
        recyclerView.setAdapter(commentReplyAdapter);


        // The tag lets code that holds only the row view recover the comment bound to it.
        holder.itemView.setTag(data);
    }

    /**
     * Binds one reply row: the reply's author name, its parent customer name field and its
     * content, with the reply stored as the row's tag.
     */
    class CommentReplyAdapter extends BaseRecycleViewAdapter {

        public CommentReplyAdapter(List<?> mData, Context mContext, int item_layout) {
            super(mData, mContext, item_layout);
        }

        @Override
        protected <T> void convert(BaseViewHolder holder, T bean, int position) {
            ArticleComment.Replies data = (ArticleComment.Replies) bean;
            holder.setText(R.id.article_reply_name1, data.getCustomer_name());
            holder.setText(R.id.article_reply_name2, data.getParent_cus_name());
            holder.setText(R.id.article_reply_content, data.getContent());

            holder.itemView.setTag(data);
        }
    }
}
