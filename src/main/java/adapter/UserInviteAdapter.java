/*
 * Lists users to invite in a RecyclerView, one row per GameUserTabModel, showing name, mobile
 * number and a picture. Each row reports taps to the single OnItemClickListener set through
 * setOnItemClickListener, passing the tapped position and an action type: 0 for the row body, 1
 * for the imgWhasApp icon. Binding loads the user's picture from the URI string in strUserImage
 * and falls back to a default drawable when that fails. The caller's list is kept as is, not
 * copied.
 */
package adapter;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import belletia.snakeladderonline.android.R;

import java.util.ArrayList;
import java.util.List;

import model.GameUserTabModel;

public class UserInviteAdapter extends RecyclerView.Adapter<UserInviteAdapter.ViewHolder> {

    private Context ctx;
    private List<GameUserTabModel> items = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;


    /**
     * Keeps the caller's list object; a null one makes getItemCount throw.
     */
    public UserInviteAdapter(Context ctx, List<GameUserTabModel> items) {
        this.ctx = ctx;
        this.items = items;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position, int actionType);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }


    /**
     * Click handlers are attached once per holder and read mOnItemClickListener only at tap time,
     * so a listener set after rows exist still gets taps, and taps are dropped while it is null.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgUserImage, imgWhasApp;
        TextView txtUserName, txtMobile;
        LinearLayout lyParent;

        ViewHolder(View v) {
            super(v);
            imgUserImage = v.findViewById(R.id.imgUserImage);
            imgWhasApp = v.findViewById(R.id.imgWhasApp);
            txtUserName = v.findViewById(R.id.txtUserName);
            txtMobile = v.findViewById(R.id.txtMobile);
            lyParent = v.findViewById(R.id.lyParent);

            lyParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the
                        // row is being removed or laid out, and that value reaches the listener
                        // unchanged.
                        mOnItemClickListener.onItemClick(view, getAdapterPosition(), 0);
                    }
                }
            });

            imgWhasApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, getAdapterPosition(), 1);
                    }
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //creating view to hold image and text
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_list_invite_item, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.txtUserName.setText(items.get(position).getName());
        holder.txtMobile.setText(items.get(position).getStrUserMobile());
        try {
            // The stored string is trimmed, parsed as a URI and decoded in full through the
            // content resolver during binding; a null string, a malformed URI or an unreadable
            // image all end in the catch.
            holder.imgUserImage.setImageBitmap(MediaStore.Images.Media.getBitmap(ctx.getContentResolver(), Uri.parse(items.get(position).getStrUserImage().trim())));
        } catch (Exception e) {
            holder.imgUserImage.setImageResource(R.drawable.user_default);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, not anything tied to the user.
        return position;
    }


}
