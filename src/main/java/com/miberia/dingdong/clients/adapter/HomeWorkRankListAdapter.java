/*
 * Shows a score ranking list in which each row has a rank, a name and a score. parseRank turns the
 * rank string into a number. Ranks 1 to 3 get a medal image and hide the rank text, while other
 * ranks show the string itself. Views are found through the shared ViewHolder.get helper on the
 * row instead of a holder class kept by this adapter.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.adapter.AdapterBase;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ScoreRankListItemData;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.ViewHolder;

public class HomeWorkRankListAdapter extends AdapterBase<ScoreRankListItemData> {

    private Context context;

    public HomeWorkRankListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View getExView(final int position, View convertView, ViewGroup parent) throws Exception {
        // New rows are inflated without a parent, and no tag is set here; the ViewHolder.get calls
        // below do the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_work_rank_list_item, null);
        }

        ImageView homeWorkRankListItemLevelImg = ViewHolder.get(convertView, R.id.home_work_rank_list_item_level_img);
        TextView homeWorkRankListItemLevelTv = ViewHolder.get(convertView, R.id.home_work_rank_list_item_level_tv);
        TextView homeWorkRankListItemNameTv = ViewHolder.get(convertView, R.id.home_work_rank_list_item_name_tv);
        TextView homeWorkRankListItemTelTv = ViewHolder.get(convertView, R.id.home_work_rank_list_item_tel_tv);
        TextView homeWorkRankListItemPointsTv = ViewHolder.get(convertView, R.id.home_work_rank_list_item_points_tv);

        // For a null item, the row is returned with the views looked up but not rebound.
        ScoreRankListItemData scoreRankListItemData = getList().get(position);
        if (scoreRankListItemData == null) {
            return convertView;
        }

        final String rankNO = scoreRankListItemData.getRankNO() ;
        final String name = scoreRankListItemData.getName() ;
        final String integral = scoreRankListItemData.getScore() ;

        // An empty name or score clears the text left on a recycled view.
        if (!HtUtils.isEmpty(name)) {
            homeWorkRankListItemNameTv.setText(name);
        } else {
            homeWorkRankListItemNameTv.setText("");
        }
        if (!HtUtils.isEmpty(integral)) {
            homeWorkRankListItemPointsTv.setText(integral);
        } else {
            homeWorkRankListItemPointsTv.setText("");
        }

        // A null, empty or non-numeric rankNO has no medal and is shown as text.
        final Integer rank = parseRank(rankNO);
        // Examples: "2" gives the icon_rank_2 image with the text hidden; "12" shows the text
        // "12"; "abc" parses to null and shows "abc". INVISIBLE keeps the hidden view's space, so
        // the row layout does not shift between the two cases.
        if (rank == null || rank > 3) {//3名以内有图标
            homeWorkRankListItemLevelTv.setVisibility(View.VISIBLE);
            homeWorkRankListItemLevelImg.setVisibility(View.INVISIBLE);

            if (!HtUtils.isEmpty(rankNO)) {
                homeWorkRankListItemLevelTv.setText(rankNO);
            } else {
                homeWorkRankListItemLevelTv.setText("");
            }
        } else {
            homeWorkRankListItemLevelImg.setVisibility(View.VISIBLE);
            homeWorkRankListItemLevelTv.setVisibility(View.INVISIBLE);

            switch (rank) {
                case 1://第一名
                    homeWorkRankListItemLevelImg.setImageResource(R.drawable.icon_rank_1);
                    break;
                case 2:
                    homeWorkRankListItemLevelImg.setImageResource(R.drawable.icon_rank_2);
                    break;
                case 3:
                    homeWorkRankListItemLevelImg.setImageResource(R.drawable.icon_rank_3);
                    break;
                // Ranks below 1, such as "0" or "-1", reach this branch but match no case, so the
                // image keeps the drawable it already had.
                default:
                    break;
            }
        }

        return convertView;
    }

    /** The rank as a number, or null when it is null, empty or not a number. */
    public static Integer parseRank(String rankNO) {
        // Integer.valueOf throws NumberFormatException for null as well as for empty or malformed
        // text, so this one catch covers every non-numeric input; " 3" with a space also yields
        // null, while "+3" parses to 3.
        try {
            return Integer.valueOf(rankNO);
        } catch (NumberFormatException e) {
            return null;
        }
    }

}
