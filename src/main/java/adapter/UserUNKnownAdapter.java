/*
 * Shows a list of users mixed with native ads: one ad row follows the first 15 users, then one
 * follows every 14 more. getItemViewType marks ad positions as type 2, getItemCount adds those ad
 * rows to the user count, and userIndex maps a list position back to an index in items for binding
 * and for tap reports. The NativeAdsManager is created and starts loading in the constructor; ad
 * rows bound before it has loaded are collapsed to zero size and filled on a later bind. The map
 * ties each ad position to one NativeAd, so a slot shows the same ad every time it is bound.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.squareup.picasso.Picasso;

import belletia.snakeladderonline.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import model.UserData;

public class UserUNKnownAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context ctx;
    private List<UserData> items = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Keyed by list position, not by the users around it; an entry is added the first time a
     * loaded ad slot is bound and none are removed here.
     */
    private HashMap<Integer, NativeAd> map = new HashMap<>();
    private NativeAdsManager manager;


    public UserUNKnownAdapter(Context ctx, List<UserData> items) {
        this.ctx = ctx;
        this.items = items;
        // Asks for 5 ads for the placement id in the string resource; loading starts at once, and
        // onBindViewHolder checks isLoaded on each bind instead of waiting for a callback.
        manager = new NativeAdsManager(ctx, ctx.getResources().getString(R.string.facebook_game_native_list_ad),5);
        manager.loadAds();
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position, int actionType);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }


    /**
     * Views come from the ad_unit layout; adChoicesView and params start null and are set on the
     * first loaded bind and the first not-yet-loaded bind respectively.
     */
    private static class AdHolder extends RecyclerView.ViewHolder {
        private TextView native_ad_call_to_action;
        LinearLayout ad_choices_container;
        private TextView native_ad_body;
        private TextView native_ad_title;
        private ImageView native_ad_icon;
        private AdChoicesView adChoicesView;
        RelativeLayout templateContainer;
        ViewGroup.LayoutParams params;

        AdHolder(View view) {
            super(view);
            native_ad_call_to_action = view.findViewById(R.id.native_ad_call_to_action);
            ad_choices_container = view.findViewById(R.id.ad_choices_container);
            templateContainer = view.findViewById(R.id.native_ad_unit);
            native_ad_body = view.findViewById(R.id.native_ad_body);
            native_ad_title = view.findViewById(R.id.native_ad_title);
            native_ad_icon = view.findViewById(R.id.native_ad_icon);

        }

    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imgUserImage, imgWhasApp;
        TextView txtUserName, txtEmail, icon_text;
        LinearLayout lyParent;

        ItemViewHolder(View v) {
            super(v);
            imgUserImage = v.findViewById(R.id.imgUserImage);
            imgWhasApp = v.findViewById(R.id.imgWhasApp);
            txtUserName = v.findViewById(R.id.txtUserName);
            txtEmail = v.findViewById(R.id.txtEmail);
            icon_text = v.findViewById(R.id.icon_text);
            lyParent = v.findViewById(R.id.lyParent);

            lyParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        // userIndex turns the adapter position into an index in items; NO_POSITION
                        // (-1) stays -1, because -1 / 15 is 0 in Java.
                        mOnItemClickListener.onItemClick(view, userIndex(getAdapterPosition()), 0);
                    }
                }
            });

            imgWhasApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, userIndex(getAdapterPosition()), 1);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 2 comes only from ad positions in getItemViewType; every other type gets the user
        // row layout.
        if (viewType == 2) {
            View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unit, parent, false);
            holder = new AdHolder(inflatedView);
        } else {
            View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_list_un_known_item, parent, false);
            holder = new ItemViewHolder(inflatedView);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder.getItemViewType() == 2) {
            AdHolder adHolder = (AdHolder) holder;

            System.out.println("ad hasH"+position);
            // Nothing in this adapter rebinds when loading finishes, so a slot collapsed earlier
            // stays 0x0 until the list binds it again.
            if (manager.isLoaded()) {
                final NativeAd nativeAd;
                // A slot collapsed before the ads loaded gets its saved size back.
                if (adHolder.params != null) adHolder.templateContainer.setLayoutParams(adHolder.params);

                // A position seen before reuses its ad; a new one takes the manager's next ad and
                // remembers it for that position.
                if (map.containsKey(position))
                {
                    nativeAd  = map.get(position);
                }
                else
                {
                    nativeAd = manager.nextNativeAd();
                    map.put(position,nativeAd);
                }
                System.out.println(" Native Ad"+nativeAd.hashCode());
                System.out.println(" Native Ad.Title"+nativeAd.getAdTitle());
                adHolder.native_ad_call_to_action.setText(nativeAd.getAdCallToAction());
                adHolder.native_ad_title.setText(nativeAd.getAdTitle());
                adHolder.native_ad_body.setText(nativeAd.getAdBody());
                // The tag lets Picasso pause, resume or cancel these icon loads as a group.
                Picasso.with(ctx).load(nativeAd.getAdIcon().getUrl()).tag("resume_tag").into(adHolder.native_ad_icon);
                System.out.println("url ="+nativeAd.getAdCoverImage().getUrl());
                // The choices view belongs to one ad, so a recycled holder swaps in one for this ad.
                if (adHolder.adChoicesView != null) adHolder.ad_choices_container.removeView(adHolder.adChoicesView);
                adHolder.adChoicesView = new AdChoicesView(ctx,nativeAd,true);
                adHolder.ad_choices_container.addView(adHolder.adChoicesView,0);
                // Registers the whole row, not only the call-to-action text, as the ad's clickable
                // view.
                nativeAd.registerViewForInteraction(holder.itemView);
            }
            else
            {
                // While ads are not loaded, the slot is collapsed to 0x0; the original params are
                // saved once and put back once the ads are loaded.
                if (adHolder.params == null) adHolder.params = adHolder.templateContainer.getLayoutParams();
                adHolder.templateContainer.setLayoutParams( new ViewGroup.LayoutParams(0, 0));
            }


        } else {
            ItemViewHolder holder1 = (ItemViewHolder) holder;
            // Example: position 16 is the first user after the ad at 15, so userIndex gives 16 - 1
            // = 15.
            final int index = userIndex(position);
            holder1.txtUserName.setText(items.get(index).getName());
            holder1.txtEmail.setText(items.get(index).getEmail());
            // The badge shows the name's first letter upper-cased; an empty name makes substring
            // throw.
            holder1.icon_text.setText(items.get(index).getName().substring(0, 1).toUpperCase());
            // A colour is picked at random on every bind, so a user's badge colour can change each
            // time the row is rebound or recycled.
            Random rand = new Random();
            int colorIndex = rand.nextInt(6);
            if (colorIndex == 0) {
                holder1.icon_text.setBackgroundResource(R.drawable.bg_blue);

            } else if (colorIndex == 1) {
                holder1.icon_text.setBackgroundResource(R.drawable.bg_circle);

            } else if (colorIndex == 2) {
                holder1.icon_text.setBackgroundResource(R.drawable.bg_green);

            } else if (colorIndex == 3) {
                holder1.icon_text.setBackgroundResource(R.drawable.bg_ornge);

            } else if (colorIndex == 4) {
                holder1.icon_text.setBackgroundResource(R.drawable.bg_red);

            } else if (colorIndex == 5) {
                holder1.icon_text.setBackgroundResource(R.drawable.bg_purple);

            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Every 15th position except 0 (15, 30, 45, ...) is an ad slot, inserted between the users;
        // taps report the user's index in the list.
        return position % 15 == 0 && position != 0 ? 2 : 0;
    }

    /** The user shown at a list position: the ad rows before it are not users. */
    private static int userIndex(int position) {
        // Integer division counts the ad rows at or before the position: position 31 has 31 / 15 =
        // 2 of them (15 and 30), which gives user 29. Only user rows need this; an ad position
        // maps to the user just above it, e.g. 15 gives 14.
        return position - position / 15;
    }

    /**
     * Worked numbers: 16 users give 16 + 14 / 14 = 17 rows, with the ad at 15 and user 15 at 16;
     * 15 users give 15 + 13 / 14 = 15, so no ad ends the list. Subtracting 2 makes each counted ad
     * have a user after it, as 30 users give 32 rows with user 29 below the ad at 30.
     */
    @Override
    public int getItemCount() {
        // One ad row after the first 15 users, then after every 14, each with a user below it.
        return items.size() + Math.max(items.size() - 2, 0) / 14;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so ad rows and user rows share one id space by position.
        return position;
    }


}
