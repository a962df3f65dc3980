/*
 * Shows a list of strings as a tappable menu with a cancel entry, and reports the chosen text and
 * index to a listener. The constructor stores the activity, the placement flag and the items, then
 * calls show(), which runs onCreate the first time. onCreate inflates the layout, finds the list
 * and cancel views, and calls initDialog to attach the adapter and click handlers before choosing
 * bottom or wrap-content placement. Because of that order, the items and the flag must be set
 * before show(), and update() only works once onCreate has created the adapter. The item listener
 * can be attached after construction, since the click handler reads the field at click time.
 */
package com.bokecc.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bokecc.common.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

/**
 * ================================================
 * 底部显示菜单的Dialog
 * ================================================
 */

public class BottomMenuDialog extends CustomDialog {
    // 菜单的 item 值
    private List<String> menuItems;
    private ListView listView;
    private TextView cancelView;
    private NormalMenuArrayAdapter adapter;
    private OnMenuItemClickListener itemClickListener;
    private Activity activity;
    /**
     * Set in the constructor and read once in onCreate to choose between onCreateToBottom and
     * onCreateWrapContent.
     */
    private boolean bottomStyle = false;

    public BottomMenuDialog(Activity activity, List<String> menuItems, boolean bottomStyle) {
        super(activity, R.style.cs_bottom_menu);
        this.activity = activity;
        this.bottomStyle = bottomStyle;
        this.menuItems = menuItems;
        show();
    }

    public void initDialog() {
        // The adapter keeps its own reference to menuItems, and its getCount, getItem and getView
        // read that reference, so later list changes must go through update().
        adapter = new NormalMenuArrayAdapter(getContext(), R.layout.cs_dialog_bottom_menu_item, menuItems);
        listView.setAdapter(adapter);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // With no listener set, tapping an item neither reports nor dismisses; the cancel
                // view or a touch outside still closes the dialog.
                if (itemClickListener != null) {
                    itemClickListener.onClick(menuItems.get(position), position);
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_dialog_bottom_menu_layout);
        listView = (ListView) findViewById(R.id.listview);
        cancelView = (TextView) findViewById(R.id.tv_cancel);

        initDialog();

        setCanceledOnTouchOutside(true);
        if (bottomStyle) {
            super.onCreateToBottom(savedInstanceState);
        } else {
            super.onCreateWrapContent(savedInstanceState);
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void show() {
        super.show();
        VdsAgent.showDialog(this);
    }

    /**
     * Swaps both this dialog's list and the adapter's list, so the strings passed to the listener
     * on click match the rows shown.
     */
    public void update(List<String> _menuItems) {
        this.menuItems = _menuItems;
        adapter.update(_menuItems);
    }

    public interface OnMenuItemClickListener {
        void onClick(String menuText, int position);
    }

    class NormalMenuArrayAdapter extends ArrayAdapter {
        public List<String> objects;
        public int resoureId;
        public Context context;

        public NormalMenuArrayAdapter(Context context, int resource, List<String> objects) {
            super(context, resource, objects);
            this.objects = objects;
            this.resoureId = resource;
            this.context = context;
        }

        @Override
        public int getCount() {
            // Counts from the list replaced by update(), not the one first handed to
            // ArrayAdapter's constructor, so a swapped list sets the row count.
            return objects.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row only when no recycled view is given, and caches its TextView in the
            // view's tag so reused rows skip findViewById.
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(resoureId, null);
                holder.textView = (TextView) convertView.findViewById(R.id.text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String menu = objects.get(position);
            if (menu != null) {
                holder.textView.setText(menu);
            }
            return convertView;
        }

        public void update(List<String> _objects) {
            objects = _objects;
            notifyDataSetChanged();
        }

        @Override
        public String getItem(int position) {
            return (String) objects.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since the rows are plain strings with no ids of
            // their own.
            return position;
        }

        public class ViewHolder {
            TextView textView;
        }
    }

}
