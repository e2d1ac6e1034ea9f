/*
 * Binds each entry in SubscriptionListActivity's subscriptionModel to a row showing the plan title
 * and amount; rows have no click handling. The constructor keeps only the activity, so both the
 * count and the bound values come from the activity's field.
 */
package com.app.haircutVendor.SubscriptionList;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.R;
import com.app.haircutVendor.Subscription.SubscriptionModel;

import java.util.ArrayList;

public class SubscriptionListAdapter extends RecyclerView.Adapter<SubscriptionListAdapter.MyViewHolder>
  {

    SubscriptionListActivity activity;
    public SubscriptionListAdapter(ArrayList<SubscriptionModel> subscriptionModel, SubscriptionListActivity context)
      {
        this.activity = context;
      }


    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
      {
        View itemview= LayoutInflater.from(activity).inflate(R.layout.subscription_list_items,parent,false);
        return new MyViewHolder(itemview);
      }

    @Override
    public void onBindViewHolder(@NonNull SubscriptionListAdapter.MyViewHolder holder, int position)
      {
        // Reads the activity's field at this position. For example, with two subscriptions
        // getItemCount returns 2, and positions 0 and 1 are bound.
        holder.tv_plan_name.setText(activity.subscriptionModel.get(position).getTitle());
        holder.tv_price.setText(activity.subscriptionModel.get(position).getAmount());
      }

    @Override
    public int getItemCount()
      {
        // Never sees a null list, because the adapter is created only after the presenter assigns
        // it.
        return activity.subscriptionModel.size();
      }

    public class MyViewHolder extends RecyclerView.ViewHolder
      {
        TextView tv_plan_name,tv_price;


        public MyViewHolder(@NonNull View itemView)
          {
            super(itemView);

            tv_plan_name=itemView.findViewById(R.id.tv_plan_name);
            tv_price=itemView.findViewById(R.id.tv_price);
          }

      }
  }
