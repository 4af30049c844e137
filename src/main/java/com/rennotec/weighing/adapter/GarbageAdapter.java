/*
 * Shows a list of WeighIntegralVOS records as RecyclerView rows whose only bound content is a
 * background drawable, chosen from the record's rubbish id and its check flag. The adapter holds
 * the caller's list by reference: the constructor or setItems supplies it, getItemCount reads its
 * size, and onBindViewHolder reads one element per position. Taps on a row go straight to the
 * GarbageItemClickListener with the record and the bound position. The adapter never changes the
 * check flag itself, so a caller that changes it must notify the adapter, for example through
 * setItems, before the new background appears. Each view holder finds its container once, so
 * binding only swaps drawables.
 */
package com.rennotec.weighing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sollevia.retrofitutilskt.parcelable.WeighIntegralVOS;
import com.rennotec.weighing.R;

import java.util.List;

/**
 * Keeps no copy of the list. Changes the caller makes to that list are seen on the next bind, but
 * RecyclerView is only told about them when setItems runs.
 */
public class GarbageAdapter extends RecyclerView.Adapter<GarbageAdapter.GarbageViewHolder> {

    /**
     * Must be non-null before RecyclerView first asks for the count. An empty list simply gives
     * zero rows.
     */
    private List<WeighIntegralVOS> items;
    /**
     * Used both to inflate rows and to load every background drawable, so it must be able to
     * resolve this app's resources. The adapter keeps it for its whole lifetime.
     */
    private Context context;
    /**
     * Dereferenced on every row tap without a null check, so it must be non-null whenever rows can
     * be clicked.
     */
    private GarbageItemClickListener listener;

    /**
     * Stores the three references exactly as given. Nothing is checked here, so a null list only
     * fails later, when getItemCount calls size.
     */
    public GarbageAdapter(Context context, List<WeighIntegralVOS> items, GarbageItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    /**
     * The row count always follows whatever list setItems installed last.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the whole list and asks RecyclerView to rebind every visible row. This is how new
     * check states or a new set of types reach the screen. It sends no per-item change events, so
     * RecyclerView cannot tell which rows actually changed.
     */
    public void setItems(List<WeighIntegralVOS> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Every row uses the same layout, so viewType is ignored and each holder is built the same
     * way.
     */
    @Override
    public GarbageAdapter.GarbageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the returned view to itself after this
        // method returns.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_list_item_garbage, null, false);
        return new GarbageViewHolder(view);
    }

    /**
     * For each listed id, picks one of two drawables: the _on variant when isCheck() is true, the
     * _off variant otherwise. Every branch ends in break, so exactly one setBackground call runs
     * per bind. Because every path sets a background, a recycled holder never keeps the previous
     * row's drawable.
     */
    @Override
    public void onBindViewHolder(GarbageAdapter.GarbageViewHolder viewHolder, int position) {
        // Declared final so the anonymous click listener below can capture it. It is the element
        // at this position in the list held at bind time.
        final WeighIntegralVOS item = items.get(position);
        // Background per rubbish type, checked or not; unknown types use the "other" icon
        switch (item.getRubbishId()) {
            // Ids 400 through 420 each have their own case, in order. For example, a record with
            // id 402 and isCheck() false gets the jinshu_off drawable.
            case 400:
                // isCheck() is read once per bind. Toggling it later has no visual effect until
                // this row is bound again.
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_chuyu_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_chuyu_off));
                }
                break;
            case 401:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_zhizhang_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_zhizhang_off));
                }
                break;
            case 402:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_jinshu_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_jinshu_off));
                }
                break;
            case 403:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_suliao_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_suliao_off));
                }
                break;
            case 404:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_boli_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_boli_off));
                }
                break;
            case 405:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_qita_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_qita_off));
                }
                break;
            case 406:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_kehui_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_kehui_off));
                }
                break;
            case 407:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_youhai_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_youhai_off));
                }
                break;
            case 408:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_fangzhi_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_fangzhi_off));
                }
                break;
            case 409:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_ganran_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_ganran_off));
                }
                break;
            case 410:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_sunshang_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_sunshang_off));
                }
                break;
            case 411:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_huaxue_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_huaxue_off));
                }
                break;
            case 412:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_bingli_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_bingli_off));
                }
                break;
            case 413:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_dajian_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_dajian_off));
                }
                break;
            case 414:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_jianzhu_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_jianzhu_off));
                }
                break;
            case 415:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_shubaozhi_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_shubaozhi_off));
                }
                break;
            case 416:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_suliaoping_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_suliaoping_off));
                }
                break;
            case 417:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_dianzi_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_dianzi_off));
                }
                break;
            case 418:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_gan_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_gan_off));
                }
                break;
            case 419:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_shi_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_shi_off));
                }
                break;
            case 420:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_yifu_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_yifu_off));
                }
                break;
            // No case exists for 421. A record with rubbishId 421 falls through to default and
            // shows the same pair of drawables as 405.
            case 422:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_taikong_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_taikong_off));
                }
                break;
            case 423:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_yiliao_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_yiliao_off));
                }
                break;
            case 424:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_pinglei_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_pinglei_off));
                }
                break;
            case 425:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_qitakehuishou_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_qitakehuishou_off));
                }
                break;
            case 426:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_weifei_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_weifei_off));
                }
                break;
            case 427:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_sunshangxing_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_sunshangxing_off));
                }
                break;
            case 428:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_ganranxing_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_ganranxing_off));
                }
                break;
            case 429:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_zhixiang_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_zhixiang_off));
                }
                break;
            case 430:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_kouzhao_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_kouzhao_off));
                }
                break;
            case 431:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_canqian_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_canqian_off));
                }
                break;
            case 432:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_canhou_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_canhou_off));
                }
                break;
            // 433 also has no case, so that id ends up in default as well.
            case 434:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_shubenzi_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_shubenzi_off));
                }
                break;
            // The listed ids jump from 434 to 474 and later skip 475 to 477, 485 and 486. Any of
            // these skipped values is drawn with the default pair.
            case 474:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_waimai_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_waimai_off));
                }
                break;
            // Ids 478 through 484 form a second run with one case each.
            case 478:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_feijinshu_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_feijinshu_off));
                }
                break;
            case 479:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_feizhi_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_feizhi_off));
                }
                break;
            case 480:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_feiboli_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_feiboli_off));
                }
                break;
            case 481:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_feizhiwu_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_feizhiwu_off));
                }
                break;
            case 482:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_feisuliao_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_feisuliao_off));
                }
                break;
            case 483:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_feimucai_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_feimucai_off));
                }
                break;
            case 484:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_fuhe_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_fuhe_off));
                }
                break;
            // 487 is the highest id with its own drawables. Any larger id goes to default.
            case 487:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_yaowu_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_yaowu_off));
                }
                break;
            // Also catches zero, negative and any other unlisted id, so the switch sets a
            // background for every value.
            default:
                if (item.isCheck()) {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_qita_on));
                } else {
                    viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_garbage_type_qita_off));
                }
                break;
        }
        // A new listener is attached on every bind and replaces the one a recycled holder had. A
        // tap therefore reports the record most recently bound to that view.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time. It stays in step with the list as
                // long as list changes go through setItems, which rebinds every row.
                listener.onItemClick(item, position);
            }
        });
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. It holds only the
     * layout whose background gets swapped.
     */
    public class GarbageViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout container;

        public GarbageViewHolder(View itemView) {
            super(itemView);
            // Looks up the id named container in the Material library's R class. The row layout
            // must therefore contain a RelativeLayout with that id; otherwise container is null
            // and the first setBackground call throws.
            container = itemView.findViewById(com.google.android.material.R.id.container);
        }
    }

    /**
     * Implemented by whatever screen owns the list. It receives the tapped record and its bound
     * position, and any change it makes to the record shows only after the adapter is notified.
     */
    public interface GarbageItemClickListener {
        void onItemClick(WeighIntegralVOS item, int position);
    }

}
