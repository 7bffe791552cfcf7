/*
 * Holds one of three message adapters, chosen by category type, and forwards list operations to
 * it. Every method checks the comment, notice and simple adapters in that order and uses the first
 * non-null one. For an unrecognised category, the getters return null, the count is 0 and every
 * mutator does nothing. removeMessagesById and markMessagesRead take comma-separated ids, match
 * them against PushMessage.getId, and notify the adapter so that the rows update.
 */
package app.community.reply;

import android.content.Context;

import app.adapter.BaseListAdapter;
import app.adapter.BaseRecyclerAdapter;

import java.util.List;

import net.evmedor.retrofit.bean.res.PushMessage;

/**
 * 推送消息适配器管理
 */

public class PushAdapterManager {

    /**
     * After construction at most one of these three fields is non-null, and which one depends only
     * on categoryType.
     */
    private SimplePushAdapter simpleAdapter; //消息适配器
    private CommentPushAdapter commentAdapter; //消息适配器
    private PushMessageAdapter noticeAdapter; //消息适配器

    public PushAdapterManager(Context context,int categoryType) {
        // 89 creates PushMessageAdapter, 90 creates CommentPushAdapter, and 91 and 92 share
        // SimplePushAdapter. Any other value leaves all three fields null, because there is no
        // default branch.
        switch (categoryType){
            case 89:
                noticeAdapter = new PushMessageAdapter(context);
                break;
            case 90:
                commentAdapter = new CommentPushAdapter(context);
                break;
            case 91:
            case 92:
                simpleAdapter = new SimplePushAdapter(context);
                break;
        }
    }
    /**
     * 添加消息
     *
     * @param messages 待添加的消息
     */
    public void addMessages(List<PushMessage> messages) {
        if (null != commentAdapter) {
            commentAdapter.addAll(messages);
        } else if (null != noticeAdapter) {
            noticeAdapter.addAll(messages);
        } else if (null != simpleAdapter) {
            simpleAdapter.addAll(messages);
        }
    }
    /**
     * 清空消息
     */
    public void clearMessages() {
        if (null != commentAdapter) {
            commentAdapter.clear();
        } else if (null != noticeAdapter) {
            noticeAdapter.clear();
        } else if (null != simpleAdapter) {
            simpleAdapter.clear();
        }
    }
    /**
     * This returns the raw adapter for attaching to a RecyclerView. It can return null for an
     * unrecognised category, so callers must check before using it.
     */
    public BaseRecyclerAdapter getAdapter(){
        if (null != commentAdapter) {
            return commentAdapter;
        } else if (null != noticeAdapter) {
            return noticeAdapter;
        } else if (null != simpleAdapter) {
            return simpleAdapter;
        } else {
            return null;
        }
    }
    /**
     * 获取消息列表
     *
     * @return 消息列表
     */
    public List<PushMessage> getMessages() {
        // This returns the adapter's own getItems result, or null for an unrecognised category
        // rather than an empty list.
        if (null != commentAdapter) {
            return commentAdapter.getItems();
        } else if (null != noticeAdapter) {
            return noticeAdapter.getItems();
        } else if (null != simpleAdapter) {
            return simpleAdapter.getItems();
        } else {
            return null;
        }
    }

    /**
     * 获取某条消息
     *
     * @param position 消息下标
     * @return 消息
     */
    public PushMessage getMessage(int position) {
        if (null != commentAdapter) {
            return commentAdapter.getItem(position);
        } else if (null != noticeAdapter) {
            return noticeAdapter.getItem(position);
        } else if (null != simpleAdapter) {
            return simpleAdapter.getItem(position);
        } else {
            return null;
        }
    }
    /**
     * 获取消息总数
     *
     * @return 消息总数
     */
    public int getMessageCount() {
        // Returns 0 when no adapter exists, so count-based loops simply do nothing.
        if (null != commentAdapter) {
            return commentAdapter.getItemCount();
        } else if (null != noticeAdapter) {
            return noticeAdapter.getItemCount();
        } else if (null != simpleAdapter) {
            return simpleAdapter.getItemCount();
        } else {
            return 0;
        }
    }

    /**
     * 插入一组消息
     *
     * @param messages 待插入的消息
     */
    public void insertMessages(int index, List<PushMessage> messages) {
        if (null != commentAdapter) {
            commentAdapter.insertItems(index, messages);
        } else if (null != noticeAdapter) {
            noticeAdapter.insertItems(index, messages);
        } else if (null != simpleAdapter) {
            simpleAdapter.insertItems(index, messages);
        }
    }

    /**
     * 设置新的消息列表
     *
     * @param messages 消息列表
     */
    public void setMessages(List<PushMessage> messages) {
        if (null != commentAdapter) {
            commentAdapter.setData(messages);
        } else if (null != noticeAdapter) {
            noticeAdapter.setData(messages);
        } else if (null != simpleAdapter) {
            simpleAdapter.setData(messages);
        }
    }

    /**
     * 数据源变更
     */
    public void notifyDataChanged() {
        if (null != commentAdapter) {
            commentAdapter.notifyDataSetChanged();
        } else if (null != noticeAdapter) {
            noticeAdapter.notifyDataSetChanged();
        } else if (null != simpleAdapter) {
            simpleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新item
     */
    public void refreshItem(int index) {
        // Only an index below the item count is notified. For example, with 3 items, index 3 does
        // nothing, while index 2 rebinds the last row.
        if (null != commentAdapter) {
            if(commentAdapter.getItemCount() > index)
                commentAdapter.notifyItemChanged(index);
        } else if (null != noticeAdapter) {
            if(noticeAdapter.getItemCount() > index)
                noticeAdapter.notifyItemChanged(index);
        } else if (null != simpleAdapter) {
            if(simpleAdapter.getItemCount() > index)
                simpleAdapter.notifyItemChanged(index);
        }
    }

    /**
     * 删除某条消息
     *
     * @param position 消息下标
     */
    public void removeMessageAt(int position) {
        if (null != commentAdapter) {
            commentAdapter.removeItem(position);
        } else if (null != noticeAdapter) {
            noticeAdapter.removeItem(position);
        } else if (null != simpleAdapter) {
            simpleAdapter.removeItem(position);
        }
    }

    /**
     * Ids are handled from last to first. For each id, the first message with that id is removed,
     * and the loop breaks at once so that iteration does not continue over the list it just
     * changed. Any id that Integer.parseInt rejects throws, the exception is caught, and the ids
     * before it in the string are left alone. For example, "3,x,7" removes 7, stops at "x" and
     * keeps 3.
     */
    public void removeMessagesById(String msgids) {
        // msgids must not be null, since split is called on it directly.
        String[] ids = msgids.split(",");
        if (ids.length > 0) {
            try {
                for (int i=ids.length-1; i>=0; i-- ){
                    if (null != commentAdapter) {
                    	List<PushMessage> msgs = commentAdapter.getItems();
                    	for ( PushMessage msg : msgs ) {
                    		if ( msg.getId() == Integer.parseInt(ids[i]) ) {
                    			// indexOf finds the matched message again by equals, and that
                    			// position is passed to removeItem.
                    			commentAdapter.removeItem(commentAdapter.getItems().indexOf(msg));
                    			break;
                    		}
                    	}
                    } else if (null != noticeAdapter) {
                    	List<PushMessage> msgs = noticeAdapter.getItems();
                    	for ( PushMessage msg : msgs ) {
                    		if ( msg.getId() == Integer.parseInt(ids[i]) ) {
                    			noticeAdapter.removeItem(noticeAdapter.getItems().indexOf(msg));
                    			break;
                    		}
                    	}
                    } else if (null != simpleAdapter) {
                    	List<PushMessage> msgs = simpleAdapter.getItems();
                    	for ( PushMessage msg : msgs ) {
                    		if ( msg.getId() == Integer.parseInt(ids[i]) ) {
                    			simpleAdapter.removeItem(simpleAdapter.getItems().indexOf(msg));
                    			break;
                    		}
                    	}
                    }
                }
            } catch (Exception e) {
            }
        }
    }
    /**
     * Ids are handled in string order, and only the first row matching each id is marked read. As
     * in removeMessagesById, a non-numeric id ends processing: "1,a,2" marks 1 but not 2.
     */
    public void markMessagesRead(String msgids) {
        String[] ids = msgids.split(",");
        if (ids.length > 0) {
            try {
                for (String id : ids ){
                    if (null != commentAdapter) {
                    	for ( int j = 0; j < commentAdapter.getItemCount(); j++ ) {
                    		if ( commentAdapter.getItem(j).getId() == Integer.parseInt(id) ) {
                    			commentAdapter.getItem(j).setHasReaded(true);
                    			// The payload string must equal the literal that
                    			// CommentPushAdapter and SimplePushAdapter check in
                    			// convertPayloads; only then is the unread dot hidden without a
                    			// full rebind.
                    			commentAdapter.notifyItemChanged(j, "payload_refresh_had_read");
                    			break;
                    		}
                    	}
                    } else if (null != noticeAdapter) {
                    	for ( int j = 0; j < noticeAdapter.getItemCount(); j++ ) {
                    		if ( noticeAdapter.getItem(j).getId() == Integer.parseInt(id) ) {
                    			noticeAdapter.getItem(j).setHasReaded(true);
                    			noticeAdapter.notifyItemChanged(j, "payload_refresh_had_read");
                    			break;
                    		}
                    	}
                    } else if (null != simpleAdapter) {
                    	for ( int j = 0; j < simpleAdapter.getItemCount(); j++ ) {
                    		if ( simpleAdapter.getItem(j).getId() == Integer.parseInt(id) ) {
                    			simpleAdapter.getItem(j).setHasReaded(true);
                    			simpleAdapter.notifyItemChanged(j, "payload_refresh_had_read");
                    			break;
                    		}
                    	}
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 设置item点击监听
     */
    public void setItemClickListener(BaseListAdapter.ItemSelectionListener listener) {
        // With no adapter the listener is dropped, and the long-click setter below behaves the
        // same way.
        if (null != commentAdapter) {
            commentAdapter.setOnItemClickListener(listener);
        } else if (null != noticeAdapter) {
            noticeAdapter.setOnItemClickListener(listener);
        } else if (null != simpleAdapter) {
            simpleAdapter.setOnItemClickListener(listener);
        }
    }

    /**
     * 设置item长按监听
     */
    public void setItemLongClickListener(BaseListAdapter.ItemLongClickListener listener) {
        if (null != commentAdapter) {
            commentAdapter.setOnItemLongClickListener(listener);
        } else if (null != noticeAdapter) {
            noticeAdapter.setOnItemLongClickListener(listener);
        } else if (null != simpleAdapter) {
            simpleAdapter.setOnItemLongClickListener(listener);
        }
    }
}
