package com.fenvibex.shanrensport.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvibex.base.BaseAdapter;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.PowerItemBean;
import com.fenvibex.shanrensport.common.MyAdapter;
import com.fenvibex.widget.view.SwitchButton;

/**
 * One row per PowerItemBean, with a name and a switch. Toggling writes straight back into the
 * bean, so the data list holds the current switch states.
 */
public class PowerListAdapter extends MyAdapter<PowerItemBean> {
    public PowerListAdapter(Context context) {
        super(context);
    }

    @Override
    public PowerListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PowerListAdapter.ViewHolder();
    }

    class ViewHolder extends BaseAdapter.ViewHolder{

        TextView tvName;
        SwitchButton switchButton;

        public ViewHolder(){
           super(R.layout.item_power_list);
            tvName = (TextView)findViewById(R.id.tv_item_power_name);
            switchButton = (SwitchButton)findViewById(R.id.sb_item_power_switch);

        }
        @Override
        public void onBindView(int position) {
            PowerItemBean powerItemBean = getItem(position);
            tvName.setText(powerItemBean.getName());
            // Set without telling the listener, which still belongs to the row's previous item. A
            // new listener is set on every bind, so a recycled switch writes into the bean for its
            // current position.
            switchButton.setChecked(powerItemBean.isSwicth(), false);
            switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    powerItemBean.setSwicth(isChecked);
                }
            });
        }
    }
}
