/*
 * Adapts a product list to rows showing name, code, ordered quantity and stock. The quantity comes
 * from a separate list of ProductInfo entries matched by product id, so a product with no entry
 * shows a placeholder. Rows are recycled through a ViewHolder stored as the view's tag.
 */
package com.zentadex.doctors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentadex.data.ProductInfo;
import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.ProductBean;

import java.util.List;

public class MedicineOrderAdapter extends BaseAdapter {

    private List<ProductBean> productList;

    private List<ProductInfo> productInfoList;

    /**
     * Holder of the row being bound; only meaningful inside a single getView call.
     */
    private ViewHolder holder;
    private LayoutInflater mInflater;

    static class ViewHolder {
        TextView tvProductName;
        TextView tvProductCode;
        TextView tvQuantity;

        TextView tvStock;
    }

    public MedicineOrderAdapter(Context context, List<ProductBean> productList, List<ProductInfo> productInfoList) {
        this.productList = productList;
        this.productInfoList = productInfoList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public ProductBean getItem(int position) {
        return productList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row has its TextViews looked up once and cached in the tag, and a recycled row
        // reuses them. So every field must be reset below, or a row would show an earlier
        // product's values.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.medicine_order_item_list, null);
            holder = new ViewHolder();
            holder.tvProductName = (TextView) convertView.findViewById(com.google.android.gms.R.id.text1);
            holder.tvProductCode = (TextView) convertView.findViewById(android.support.v4.R.id.text2);
            holder.tvQuantity = (TextView) convertView.findViewById(R.id.quantity);
            holder.tvStock = (TextView) convertView.findViewById(R.id.stock);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvProductName.setText(productList.get(position).getName());
        holder.tvProductCode.setText(productList.get(position).getCode());

        holder.tvQuantity.setText(" --");
        // Scans every entry without stopping, so if several share the product id, the last one's
        // amount is shown; with none, the placeholder stays.
        for (ProductInfo product : productInfoList) {
            if (productList.get(position).getProductId().equals(product.getProduct().getProductId())) {
                holder.tvQuantity.setText("" + product.getAmount());
            }
        }
        // Missing stock shows "---" rather than the text null.
        if (productList.get(position).getStock() == null) {
            holder.tvStock.setText("---");
        } else {
            holder.tvStock.setText("" + productList.get(position).getStock());
        }
        return convertView;
    }

}
