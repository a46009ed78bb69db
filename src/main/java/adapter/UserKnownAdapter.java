/*
 * Lists users the player already knows in a RecyclerView, one row per GameUserTabModel with the
 * game name, the name from the phone book, the mobile number and a picture. Taps go to the one
 * OnItemClickListener given through setOnItemClickListener, with action type 0 for the row body
 * and 1 for the imgWhasApp icon, plus the row position. The picture is read from the URI in
 * strUserImage while binding and replaced by a default drawable on any failure. The adapter holds
 * the caller's list by reference.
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

public class UserKnownAdapter extends RecyclerView.Adapter<UserKnownAdapter.ViewHolder> {

    private Context ctx;
    private List<GameUserTabModel> items = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;


    /**
     * The given list replaces the empty default; a null list makes getItemCount throw.
     */
    public UserKnownAdapter(Context ctx, List<GameUserTabModel> items) {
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
     * Each holder wires its two click handlers once; they look up mOnItemClickListener only when
     * tapped, so setting or clearing it later takes effect without rebinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgUserImage, imgWhasApp;
        TextView txtUserName, txtPhoneBookUserName, txtMobile;
        LinearLayout lyParent;

        ViewHolder(View v) {
            super(v);
            imgUserImage = v.findViewById(R.id.imgUserImage);
            imgWhasApp = v.findViewById(R.id.imgWhasApp);
            txtUserName = v.findViewById(R.id.txtUserName);
            txtPhoneBookUserName = v.findViewById(R.id.txtPhoneBookUserName);
            txtMobile = v.findViewById(R.id.txtMobile);
            lyParent = v.findViewById(R.id.lyParent);

            lyParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        // The position comes from getAdapterPosition at tap time and can be
                        // RecyclerView.NO_POSITION (-1) for a row that is being removed; the
                        // listener receives it unchanged.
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
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_list_known_item, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.txtUserName.setText(items.get(position).getName());
        // Two names for the same item are shown: getName in txtUserName and getNamePhoneBook in
        // txtPhoneBookUserName.
        holder.txtPhoneBookUserName.setText(items.get(position).getNamePhoneBook());
        holder.txtMobile.setText(items.get(position).getStrUserMobile());
        try {
            // Trims the stored string, parses it as a URI and decodes the whole image through the
            // content resolver while binding; a null value, a malformed URI or a missing image all
            // fall back to user_default.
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
        // The id is just the position, so it moves with the slot, not with the user.
        return position;
    }


}
