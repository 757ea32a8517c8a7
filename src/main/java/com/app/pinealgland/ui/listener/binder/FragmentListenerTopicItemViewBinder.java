/*
 * Renders a home-list item that holds a paged grid of topic tiles, with a line indicator under it.
 * bindViewHolder gives the entity's page lists and its full theme list to a ThemePagerAdapter.
 * That adapter inflates one CustomGridView per page and backs each grid with a ThemeGridAdapter.
 * Each cell's click is routed on the theme's type string: type "1000" opens HomeTopicActivity with
 * the full theme list, and the other types open a topic category, ConfideActivity, or a Weex
 * ranking page whose data is prefetched. The pager height is set once per holder so that two rows
 * of cells fit.
 */
package com.app.pinealgland.ui.listener.binder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.pinealgland.R;
import com.app.pinealgland.data.entity.FragmentListenerHeader;
import com.app.pinealgland.data.entity.FragmentListenerTopicEntity;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.injection.util.network.NetworkBase;
import com.app.pinealgland.ui.base.widgets.CustomGridView;
import com.app.pinealgland.ui.listener.view.ConfideActivity;
import com.app.pinealgland.ui.listener.view.HomeTopicActivity;
import com.app.pinealgland.ui.listener.view.TopicCategoryActivity;
import com.app.pinealgland.utils.BinGoUtils;
import com.app.pinealgland.weex.NetworkActivity;
import com.app.pinealgland.weex.RequestPrefetcher;
import com.app.pinealgland.weex.WeexConfig;
import com.base.pinealagland.ui.PicUtils;
import com.base.pinealagland.ui.core.adapter.ItemViewBinder;
import com.base.pinealagland.ui.viewpagerindicator.LinePageIndicator;
import com.base.pinealagland.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class FragmentListenerTopicItemViewBinder extends ItemViewBinder<FragmentListenerTopicEntity, FragmentListenerTopicItemViewBinder.ViewHolder> {


    public FragmentListenerTopicItemViewBinder() {
    }

    @NonNull
    @Override
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_listener_topic, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void bindViewHolder(@NonNull ViewHolder holder, @NonNull FragmentListenerTopicEntity item) {
        // A new adapter is built on every bind, so a recycled holder drops the previous item's
        // pages. The home-theme list is cast to ArrayList, so getHomePageTheme must return an
        // ArrayList (or null); any other List type throws ClassCastException here.
        holder.topicHvp.setAdapter(new ThemePagerAdapter(item.getViewPagerList(), holder.itemView.getContext(), (ArrayList<FragmentListenerHeader.ThemeBean>) item.getHomePageTheme()));
        // The indicator is attached after the adapter is set, so it reads the new page count.
        holder.topicTpi.setViewPager(holder.topicHvp);
        // Moves the pager to the page the indicator reports after attaching, which keeps both
        // views on the same index.
        holder.topicHvp.setCurrentItem(holder.topicTpi.getCurrentPage());
    }

    /**
     * Binds the pager and indicator and sizes the pager in the constructor, so the height is
     * computed once per holder and not again on each rebind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.topic_hvp) ViewPager topicHvp;
        @BindView(R.id.topic_tpi) LinePageIndicator topicTpi;

        public ViewHolder(View root) {
            super(root);

            ButterKnife.bind(this, root);

            setPagerHeight();
        }

        /**
         * 设置ViewPager的高度,适应充字等形式,现在只有两行
         */
        private void setPagerHeight() {

            ViewGroup.LayoutParams layoutParams = topicHvp.getLayoutParams();
            // One row is 21dp plus 26dp of fixed space plus the line height of 11.5dp text. At a
            // density of 2, the fixed part is 42 + 52 = 94px, and the font height is added to
            // that.
            int size = (DensityUtils.dpToPx(21) + DensityUtils.dpToPx(26)) + DensityUtils.getFontHeight(DensityUtils.dpToPxF(11.5f));

            // Two rows plus 4dp. At a density of 2 with a 30px font height, this gives (94 + 30) ×
            // 2 + 8 = 256px.
            layoutParams.height = size * 2 + DensityUtils.dpToPx(4);

            topicHvp.setLayoutParams(layoutParams);
        }
    }

    /**
     * Makes one page per inner list of pageLists, and a null outer list gives zero pages. Each
     * page object is the grid view itself, which is why isViewFromObject compares identity and
     * destroyItem can remove the object directly.
     */
    class ThemePagerAdapter extends PagerAdapter {

        private final List<List<FragmentListenerHeader.ThemeBean>> pageLists;
        private final Context context;
        private final ArrayList<FragmentListenerHeader.ThemeBean> homeThemes;

        public ThemePagerAdapter(List<List<FragmentListenerHeader.ThemeBean>> pageLists, Context context, ArrayList<FragmentListenerHeader.ThemeBean> homeThemes) {
            this.pageLists = pageLists;
            this.context = context;
            this.homeThemes = homeThemes;
        }

        @Override
        public int getCount() {
            return null == pageLists ? 0 : pageLists.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPage(container, position);
        }

        /**
         * Inflates a grid page, gives it this page's slice of themes, and adds it to the container
         * before returning it. The returned view is the key ViewPager later passes to destroyItem,
         * which removes that same view.
         */
        public View createPage(ViewGroup container, int pageIndex) {
            CustomGridView gv = (CustomGridView) LayoutInflater.from(container.getContext()).inflate(R.layout.item_listener_topic_grid, container, false);
            gv.setAdapter(new ThemeGridAdapter(pageLists.get(pageIndex), homeThemes, pageIndex));
            container.addView(gv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return gv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Fills one grid cell per theme on a page, and a null page list gives an empty grid.
     * homeThemes is the complete theme list; only the type "1000" tile uses it.
     */
    private class ThemeGridAdapter extends BaseAdapter {

        private final List<FragmentListenerHeader.ThemeBean> themes;
        private final ArrayList<FragmentListenerHeader.ThemeBean> homeThemes;  //总共的几项
        private int pageIndex = 0;  //记录是第几页

        public ThemeGridAdapter(List<FragmentListenerHeader.ThemeBean> themes, ArrayList<FragmentListenerHeader.ThemeBean> homeThemes, int pageIndex) {
            this.themes = themes;
            this.homeThemes = homeThemes;
            this.pageIndex = pageIndex;
        }

        @Override
        public int getCount() {
            return null == themes ? 0 : themes.size();
        }

        @Override
        public Object getItem(int position) {
            return themes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View root;
            // Reuses convertView when the grid recycles a cell. For that reason, both branches
            // below reset the click listener, title, icon and hot badge; otherwise a recycled cell
            // would keep the previous theme's values.
            if (null == convertView) {
                root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_item_bean_binder, parent, false);
            } else {
                root = convertView;
            }

            ImageView ivHot = root.findViewById(R.id.iv_hot);

            // A type "1000" tile gets a fixed title and the local more icon instead of the theme's
            // own title and picture. It opens HomeTopicActivity with the full homeThemes list
            // rather than this page's slice.
            if ("1000".equals(themes.get(position).getType())) {
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        root.getContext().startActivity(HomeTopicActivity.getStartIntent(root.getContext(), homeThemes));
                    }
                });
                TextView titleTv = root.findViewById(R.id.title_tv);
                titleTv.setText("更多");
                final ImageView iconIv = root.findViewById(R.id.icon_iv);
                iconIv.setImageResource(R.drawable.icon_hp_more);
                ivHot.setVisibility(View.GONE);
            } else {
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The type is read at click time from themes. The branches check "32",
                        // "36" and "34" in turn, and any other type falls through to the generic
                        // category screen titled with the theme's title. Every branch records a
                        // tracking event before it starts its activity.
                        String type = themes.get(position).getType();
                        if ("32".equals(type)) {
                            BinGoUtils.getInstances().track("首页_话题", "实习专区");
                            root.getContext().startActivity(TopicCategoryActivity.getNineIntent(root.getContext(), themes.get(position).getTitle()));
                        } else if ("36".equals(type)) {
                            BinGoUtils.getInstances().track("一键聊", "confide_enter");
                            root.getContext().startActivity(new Intent(root.getContext(), ConfideActivity.class));
                        } else if ("34".equals(type)) {
                            BinGoUtils.getInstances().track("首页_话题", "top50");

                            Context context = root.getContext();
                            Intent intent = new Intent(context, NetworkActivity.class);

                            // Prefers the bundle URL from WeexConfig. When that is empty or null,
                            // it falls back to a path on the Weex domain, and only in that
                            // fallback case does it also add a backupUrl on the main domain.
                            String value = WeexConfig.getBundleUrl("listener-rank");
                            if (!TextUtils.isEmpty(value)) {
                                intent.putExtra("bundleUrl", value);
                            } else {
                                intent.putExtra("bundleUrl", NetworkBase.getWeexDomain() + "html/we/v1/dist/views/listener-rank/index.js");
                                intent.putExtra("backupUrl", NetworkBase.getDOMAIN() + "html/listenerRank/index.html?downgrade=1");
                            }

                            // Builds the ranking GET request and hands it to RequestPrefetcher
                            // before the activity starts, so the data fetch can begin while the
                            // screen is opening.
                            Request request = HttpClient.generateGetRequest(null, "http://www3.app.example/index.php?r=listener/rankingList&list=default", null);
                            RequestPrefetcher.getInstance().prefetch(request, 20);
                            context.startActivity(intent);
                        } else {
                            BinGoUtils.getInstances().track("首页_话题", themes.get(position).getTitle());
                            root.getContext().startActivity(TopicCategoryActivity.getStartIntent(root.getContext(), themes.get(position).getTitle(), false));
                        }
                    }
                });
                TextView titleTv = root.findViewById(R.id.title_tv);
                // Only non-"1000" tiles take their title and icon from the theme. The hot badge
                // below is set in both branches, so a recycled cell never keeps a stale badge.
                titleTv.setText(themes.get(position).getTitle());
                final ImageView iconIv = root.findViewById(R.id.icon_iv);
                PicUtils.loadPic(iconIv, themes.get(position).getPic());
                // The hot badge shows only for type "30".
                if (!"30".equals(themes.get(position).getType())) {
                    ivHot.setVisibility(View.GONE);
                } else {
                    ivHot.setVisibility(View.VISIBLE);
                }
            }

            return root;
        }
    }
}
