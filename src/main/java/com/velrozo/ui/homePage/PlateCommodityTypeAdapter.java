/*
 * Shows commodities as picture-and-text cells in a grid. a(List) replaces the items and b(List)
 * appends to them, both changing the list given to the constructor, so the owner sees the same
 * contents. a(int) switches the row layout through the span lookup that a(GridLayoutManager)
 * installs, which must be called once on the grid's manager.
 */
package com.velrozo.ui.homePage;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.commonlib.image.ImageLoader;
import com.velrozo.entity.commodity.CommodityInfoBean;

import java.util.List;

/** Each commodity: picture, name, sub-title when its flag is set, price and sales. */
public class PlateCommodityTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Not copied: this is the owner's list object itself.
     */
    private final List<CommodityInfoBean> list;
    // native_list_type: 1 two to a row, any other one
    private int listType;

    public PlateCommodityTypeAdapter(Context context, List<CommodityInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    public void a(GridLayoutManager layoutManager) {
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Read at every layout pass, so a later a(int) needs no new lookup. Type 1 gives
                // span 1, and any other value, including the default 0, gives span 2.
                return listType == 1 ? 1 : 2;
            }
        });
    }

    public void a(int listType) {
        this.listType = listType;
        // Every cell must be laid out again with its new span.
        notifyDataSetChanged();
    }

    public void a(List<CommodityInfoBean> items) {
        // Clearing and then adding keeps the same list object that the owner holds.
        list.clear();
        list.addAll(items);
        notifyDataSetChanged();
    }

    public void b(List<CommodityInfoBean> items) {
        list.addAll(items);
        // The start is the old size: 10 items plus 10 new gives start 10 and count 10. An empty
        // page inserts nothing.
        notifyItemRangeInserted(list.size() - items.size(), items.size());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        // 100 dp converted to pixels; a density of 2.0 gives 200.
        int size = (int) (100 * context.getResources().getDisplayMetrics().density);
        // Child 0 is the picture and child 1 the text; onBindViewHolder reads them by these
        // indexes.
        item.addView(new ImageView(context), size, size);
        item.addView(new TextView(context));
        // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(item) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommodityInfoBean bean = list.get(position);
        LinearLayout item = (LinearLayout) holder.itemView;
        // No listener is given, so a failed load leaves the cell blank. In the text below, a null
        // name or price shows as "null".
        ImageLoader.a(context, (ImageView) item.getChildAt(0), bean.getPicUrl(), 0, 0, null);
        ((TextView) item.getChildAt(1)).setText(bean.getName() + (bean.isShowSubTitle() ? "\n" + bean.getSubTitle() : "")
                + "\n¥" + bean.getRealPrice() + "   " + bean.getSalesNum() + " sold");
    }
}
