/*
 * Binds each plan in SubcriptionActivity's subscriptionModel to a row showing title, description,
 * amount and id, with a buy button. Both the row count and the row contents come from the
 * activity's field, not from the list passed to the constructor. A buy tap passes that row's id,
 * title and amount to the activity's confirmation dialog.
 */
package com.app.haircutVendor.Subscription;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.R;

import java.util.ArrayList;

public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.MyViewHolder>
  {
    SubcriptionActivity activity;
    /**
     * Only the activity is kept; the list parameter is not stored.
     */
    public SubscriptionAdapter(ArrayList<SubscriptionModel> subscriptionModel, SubcriptionActivity context)
      {
        this.activity = context;
      }


    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
      {
        View itemview= LayoutInflater.from(activity).inflate(R.layout.subcription_items,parent,false);
        return new MyViewHolder(itemview);
      }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position)
      {

        // Every getter re-reads activity.subscriptionModel at this position, so the list must not
        // shrink between getItemCount and binding.
        holder.tv_plan_name.setText(activity.subscriptionModel.get(position).getTitle());
        holder.tv_description.setText(activity.subscriptionModel.get(position).getDescription());
        holder.tv_price.setText(activity.subscriptionModel.get(position).getAmount());
        holder.tv_id.setText(activity.subscriptionModel.get(position).getId());

        // Copied into finals for the click listener. The listener is replaced on every bind, so a
        // tap always sends the plan the row currently shows.
        final String id = activity.subscriptionModel.get(position).getId();
        final String title = activity.subscriptionModel.get(position).getTitle();
        final String amount = activity.subscriptionModel.get(position).getAmount();

        holder.bt_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
              {
                activity.buysubscriptionpopup(id, title, amount);

              }
        });
      }

    @Override
    public int getItemCount()
      {
        // Not reached before the list is assigned, because the activity creates this adapter only
        // after the presenter has filled subscriptionModel.
        return activity.subscriptionModel.size();
      }


    public class MyViewHolder extends RecyclerView.ViewHolder
      {
        TextView tv_plan_name,tv_description,tv_price,tv_id;
        Button bt_buy;

        public MyViewHolder(@NonNull View itemView)
          {
            super(itemView);

            tv_plan_name=itemView.findViewById(R.id.tv_plan_name);
            tv_description=itemView.findViewById(R.id.tv_description);
            tv_price=itemView.findViewById(R.id.tv_price);

            bt_buy=itemView.findViewById(R.id.bt_buy);
            tv_id=itemView.findViewById(R.id.tv_id);

          }
      }
  }
