/*
 * Shows a chat conversation in a RecyclerView, one row per ChatModel from the list handed to the
 * constructor. getItemViewType turns each message's msg_type into a view type. onCreateViewHolder
 * inflates a sender or receiver row for that type, and onBindViewHolder writes the message text
 * into whichever holder it gets. The adapter keeps the caller's list object rather than a copy, so
 * later changes to that list show up in later counts and binds.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import belletia.snakeladderonline.android.R;

import java.util.ArrayList;
import java.util.List;

import model.ChatModel;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context ctx;
    private List<ChatModel> items = new ArrayList<>();


    /**
     * The given list replaces the empty default from the field initializer; a null list makes
     * getItemCount throw.
     */
    public ChatAdapter(Context ctx, List<ChatModel> items) {
        this.ctx = ctx;
        this.items = items;
    }


    public class ViewHolderSenderMessage extends RecyclerView.ViewHolder {
        public TextView txtMsg;

        public ViewHolderSenderMessage(View v) {
            super(v);
            txtMsg = v.findViewById(R.id.txtMsg);
        }
    }

    public class ViewHolderReceiverMessage extends RecyclerView.ViewHolder {
        public TextView txtMsg;

        public ViewHolderReceiverMessage(View v) {
            super(v);
            txtMsg = v.findViewById(R.id.txtMsg);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gets the sender layout; every other type, 1 and the unrecognised 4, the receiver one.
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_msg_sender, parent, false);
            holder = new ViewHolderSenderMessage(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_msg_receiver, parent, false);
            holder = new ViewHolderReceiverMessage(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both holder types get the same msg_data text; the type check only matters because the
        // two holders come from different layouts.
        final ChatModel chatModel = items.get(position);
        if (holder instanceof ViewHolderSenderMessage) {
            final ViewHolderSenderMessage senderHolder = (ViewHolderSenderMessage) holder;
            senderHolder.txtMsg.setText(chatModel.getMsg_data());
        } else if (holder instanceof ViewHolderReceiverMessage) {
            final ViewHolderReceiverMessage receiverHolder = (ViewHolderReceiverMessage) holder;
            receiverHolder.txtMsg.setText(chatModel.getMsg_data());
        }


    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {
        ChatModel p = items.get(position);
        // Type 0 is used for "message" rows and 1 for "receiver" rows; any other msg_type yields
        // 4, which onCreateViewHolder shows as a receiver row. A null msg_type throws here.
        return (p.getMsg_type().equalsIgnoreCase("message") ? 0 : (p.getMsg_type().equalsIgnoreCase("receiver") ? 1 : 4));
    }


    @Override
    public long getItemId(int position) {
        // The id is the row position, so it belongs to the slot rather than the message and
        // changes when messages are inserted ahead of it.
        return position;
    }


}
