/*
 * Binds activity coupon rows, picks one of three layouts from the coupon's status, and reports row
 * actions through IListOnclick. The host supplies the logo URL, the egg and ticket gift rules via
 * setRule, the callback and enterFlag, and convert reads them on each bind. Status 1 shows a used
 * coupon with its recorded gift. Status 3 offers a gift picker and a write-off action. Any other
 * non-null status offers the picker and a use-card action. Each picker is built from the rule list
 * that matches the coupon's item_id and fills the shared mGiftData as the user selects, and
 * enterFlag 1 then turns every row read-only.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.ActivityProcess;
import com.velnofen.mofangyun.model.GiftData;
import com.velnofen.mofangyun.utils.L;

import java.util.ArrayList;
import java.util.List;

public class ActivityCuponAdapter extends BaseRecycleViewAdapter {

    /**
     * Shown as the circular logo on every row.
     */
    private String logoUrl;
    /**
     * Gift rules from setRule: coupons with item_id 4 pick from egggifts and all others from
     * ticketgifts; a null list gives a picker with no real gifts.
     */
    private List<ActivityProcess.Egggift> egggifts;
    private List<ActivityProcess.Ticketgift> ticketgifts;
    /**
     * The row handlers call this without a null check, so it must be set before any row action is
     * tapped.
     */
    private IListOnclick iListOnclick;
    /**
     * A value of 1 hides all actions and the picker and shows the coupon's gift as plain text
     * instead.
     */
    private int enterFlag;
    /**
     * One field for the whole adapter, not per row. A row's "点击核销" action first reads it from
     * that row's own spinner, and it is cleared after a successful offCoupons.
     */
    GiftData mGiftData;

    /**
     * convert reads the flag at bind time, so only rows bound after this call reflect it.
     */
    public void setEnterFlag(int enterFlag) {
        this.enterFlag = enterFlag;
    }

    public ActivityCuponAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);

    }

    /**
     * Pickers are built from these lists when a row is bound, so rows bound earlier keep entries
     * from the lists they saw.
     */
    public void setRule(List<ActivityProcess.Egggift> egggifts, List<ActivityProcess.Ticketgift> ticketgifts) {
        this.egggifts = egggifts;
        this.ticketgifts = ticketgifts;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, final int position) {
        // Every item in the data list must be an ActivityProcess.Itmes, or this cast throws
        // ClassCastException.
        final ActivityProcess.Itmes coupons = (ActivityProcess.Itmes) bean;
        holder.setText(R.id.cupons_code, "兑换码: " + coupons.getCode());
        RelativeLayout continer = (RelativeLayout) holder.itemView.findViewById(R.id.cupons_continer);
        final Spinner giftSpinner = (Spinner) holder.itemView.findViewById(R.id.cupons_gift_spinner);
        holder.setCircleImage(R.id.cupons_logon_imv, logoUrl, -1);
        // With a null status none of the branches below run, so only the code, the logo and the
        // enterFlag section are set on this row.
        if (coupons.getStatus() != null) {
            if (coupons.getStatus() == 1) {
                continer.setBackgroundResource(R.mipmap.activity_coupons_gray);
                holder.setViewVisiable(R.id.cupons_off_state, View.VISIBLE);
                holder.setViewVisiable(R.id.cupons_effective_state, View.GONE);
                holder.setTextColor(R.id.cupons_off_tv, R.color.fontcolorlight);
                holder.setTextBackground(R.id.cupons_off_tv, R.drawable.bg_with_border);
                holder.setViewVisiable(R.id.cupons_off_tv, View.VISIBLE);
                holder.setViewVisiable(R.id.user_card_tv, View.GONE);
                holder.setText(R.id.cupons_off_tv, "已核销");
                // A recycled row must keep no action or picker listener of the coupon it showed.
                holder.setOnclickListener(R.id.cupons_off_tv, null);
                giftSpinner.setOnItemSelectedListener(null);
                // The picker gets a single entry, the coupon's recorded gift or "无", so it only
                // displays that gift.
                List<String> mList = new ArrayList<>();
                if (coupons.getGift() != null) {
                    mList.add(coupons.getGift());
                } else {
                    mList.add("无");
                }
                ArrayAdapter<String> sPadapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, mList);
                sPadapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
                giftSpinner.setAdapter(sPadapter);
                // item_id 4 selects the first caption pair and any other id selects the second.
                // The title is use_money truncated to an int, with 3000 shown when it is zero, so
                // 150.8 gives "150" and 0 gives "3000".
                if (coupons.getItem_id() == 4) {
                    holder.setText(R.id.cupons_title_flag1, "每满");
                    holder.setText(R.id.cupons_title_flag2, "元，可砸蛋一次");
                    if (coupons.getUse_money() != 0) {
                        holder.setText(R.id.cupons_title, "" + (int) coupons.getUse_money());
                    } else {
                        holder.setText(R.id.cupons_title, "" + 3000);
                    }

                } else {
                    holder.setText(R.id.cupons_title_flag1, "每达到");
                    holder.setText(R.id.cupons_title_flag2, "元，可抽奖一次");
                    if (coupons.getUse_money() != 0) {
                        holder.setText(R.id.cupons_title, "" + (int) coupons.getUse_money());
                    } else {
                        holder.setText(R.id.cupons_title, "" + 3000);
                    }
                }
            } else if (coupons.getStatus() == 3) {
                continer.setBackgroundResource(R.mipmap.activity_coupons_gray);
                holder.setViewVisiable(R.id.cupons_effective_state, View.GONE);
                holder.setViewVisiable(R.id.cupons_off_state, View.GONE);
                holder.setTextColor(R.id.cupons_off_tv, R.color.fontcolorlight);
                holder.setTextBackground(R.id.cupons_off_tv, R.drawable.bg_with_border);
                holder.setViewVisiable(R.id.cupons_off_tv, View.VISIBLE);
                holder.setViewVisiable(R.id.user_card_tv, View.GONE);
                holder.setText(R.id.cupons_off_tv, "点击核销");
                // This single-entry adapter is temporary, because the gift picker adapter set at
                // the end of this branch replaces it.
                final List<String> mList = new ArrayList<>();
                if (coupons.getGift() != null) {
                    mList.add(coupons.getGift());
                } else {
                    mList.add("无");
                }

                ArrayAdapter<String> sPadapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, mList);
                sPadapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
                giftSpinner.setAdapter(sPadapter);
                if (coupons.getItem_id() == 4) {
                    holder.setText(R.id.cupons_title_flag1, "每满");
                    holder.setText(R.id.cupons_title_flag2, "元，可砸蛋一次");
                    if (coupons.getUse_money() != 0) {
                        holder.setText(R.id.cupons_title, "" + (int) coupons.getUse_money());
                    } else {
                        holder.setText(R.id.cupons_title, "" + 3000);
                    }
                } else {
                    holder.setText(R.id.cupons_title_flag1, "每达到");
                    holder.setText(R.id.cupons_title_flag2, "元，可抽奖一次");
                    if (coupons.getUse_money() != 0) {
                        holder.setText(R.id.cupons_title, "" + (int) coupons.getUse_money());
                    } else {
                        holder.setText(R.id.cupons_title, "" + 3000);
                    }
                }

                // At tap time the spinner holds the MyAdapter set below, so the selected item is a
                // GiftData. A count of 0 means no rule gifts were loaded, and an id of 0 is the
                // "请选择" placeholder, so both cases only show a toast.
                holder.setOnclickListener(R.id.cupons_off_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        L.i("ProcessPersenter", "cupons_off_tv");
                        if (giftSpinner.getAdapter().getCount() > 0) {
                            mGiftData = (GiftData) giftSpinner.getSelectedItem();
                            if (mGiftData != null) {
                                String gift = mGiftData.getName();
                                String giftGrade = mGiftData.getGrade();
                                if (mGiftData.getId() == 0) {
                                    Toast.makeText(mContext, "请选择礼品", Toast.LENGTH_SHORT).show();
                                } else {
                                    int giftId = mGiftData.getId();
                                    // The gift title joins grade and name with no separator, so
                                    // grade "A" with name "Cup" gives "ACup". If the name is null
                                    // the grade alone is used, and if both are null the title is
                                    // "".
                                    String giftAndGrade = "";
                                    if (gift == null || giftGrade == null) {
                                        if (gift == null) {
                                            gift = "";
                                            giftAndGrade = giftGrade;
                                        }
                                        if (giftGrade == null) {
                                            giftAndGrade = gift;
                                        }
                                    } else {
                                        giftAndGrade = giftGrade + gift;
                                    }
                                    // The coupon id, the chosen gift id and the joined title go to
                                    // the host, with 1 as the flag argument.
                                    iListOnclick.offCoupons(coupons.getId(), giftId, giftAndGrade, 1);
                                    // Clearing the selection makes the next write-off, on any row,
                                    // read its own spinner again.
                                    mGiftData = null;
                                }

                            } else {
                                Toast.makeText(mContext, "请选择礼品", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (mGiftData != null) {
                                Toast.makeText(mContext, "请选择礼品", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "请选择礼品", Toast.LENGTH_SHORT).show();
                            }

                        }

                    }
                });

                // Index 0 holds the "请选择" placeholder with id 0, followed by one entry per rule
                // gift in list order. Three egg gifts therefore give four entries, and spinner
                // positions match these indices.
                final List<GiftData> giftDatas = new ArrayList<>();
                if (coupons.getItem_id() == 4) {
                    if (egggifts != null) {
                        GiftData g = new GiftData();
                        g.setName("请选择");
                        g.setId(0);
                        giftDatas.add(g);
                        for (int i = 0; i < egggifts.size(); i++) {
                            GiftData data = new GiftData();
                            data.setName(egggifts.get(i).getName());
                            data.setGrade(egggifts.get(i).getGrade());
                            data.setId(egggifts.get(i).getId());
                            giftDatas.add(data);
                        }
                    } else {
                        // With no rules this adapter shows "无" only until the empty MyAdapter set
                        // below replaces it, and that empty adapter makes the click handler's
                        // count check fail.
                        mList.add("无");
                        ArrayAdapter<String> noGiftAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, mList);
                        sPadapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
                        giftSpinner.setAdapter(noGiftAdapter);
                    }
                } else {
                    if (ticketgifts != null) {

                        GiftData g = new GiftData();
                        g.setName("请选择");
                        g.setId(0);
                        giftDatas.add(g);
                        for (int i = 0; i < ticketgifts.size(); i++) {
                            GiftData data = new GiftData();
                            data.setName(ticketgifts.get(i).getName());
                            data.setGrade(ticketgifts.get(i).getGrade());
                            data.setId(ticketgifts.get(i).getId());
                            giftDatas.add(data);

                        }
                    } else {
                        mList.add("无");
                        ArrayAdapter<String> noGiftAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, mList);
                        sPadapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
                        giftSpinner.setAdapter(noGiftAdapter);
                    }

                }
                MyAdapter adapter = new MyAdapter(mContext, giftDatas);
                // Positions reported here index giftDatas, the same list MyAdapter serves. The
                // initial selection of position 0 after setAdapter can also arrive here and store
                // the placeholder, which the click handler rejects by its id of 0.
                giftSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        mGiftData = giftDatas.get(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                giftSpinner.setAdapter(adapter);

            } else {
                continer.setBackgroundResource(R.mipmap.activity_coupons_red);
                holder.setViewVisiable(R.id.cupons_off_state, View.GONE);
                holder.setViewVisiable(R.id.cupons_effective_state, View.VISIBLE);
                holder.setViewVisiable(R.id.cupons_off_tv, View.GONE);
                holder.setViewVisiable(R.id.user_card_tv, View.VISIBLE);
                // The picker list has the same layout as in the status 3 branch: the placeholder
                // at index 0, then the rule gifts.
                final List<GiftData> giftDatas = new ArrayList<>();
                if (coupons.getItem_id() == 4) {
                    if (egggifts != null) {
                        GiftData g = new GiftData();
                        g.setName("请选择");
                        g.setId(0);
                        giftDatas.add(g);
                        for (int i = 0; i < egggifts.size(); i++) {
                            GiftData data = new GiftData();
                            data.setName(egggifts.get(i).getName());
                            data.setGrade(egggifts.get(i).getGrade());
                            data.setId(egggifts.get(i).getId());
                            giftDatas.add(data);
                        }
                    } else {
                        List<String> mList = new ArrayList<>();
                        mList.add("无");
                        ArrayAdapter<String> sPadapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, mList);
                        sPadapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
                        giftSpinner.setAdapter(sPadapter);
                    }
                    holder.setText(R.id.cupons_title_flag1, "每满");
                    holder.setText(R.id.cupons_title_flag2, "元，可砸蛋一次");
                    if (coupons.getUse_money() != 0) {
                        holder.setText(R.id.cupons_title, "" + (int) coupons.getUse_money());
                    } else {
                        holder.setText(R.id.cupons_title, "" + 3000);
                    }

                } else {
                    if (ticketgifts != null) {

                        GiftData g = new GiftData();
                        g.setName("请选择");
                        g.setId(0);
                        giftDatas.add(g);
                        for (int i = 0; i < ticketgifts.size(); i++) {
                            GiftData data = new GiftData();
                            data.setName(ticketgifts.get(i).getName());
                            data.setGrade(ticketgifts.get(i).getGrade());
                            data.setId(ticketgifts.get(i).getId());
                            giftDatas.add(data);

                        }
                    } else {
                        List<String> mList = new ArrayList<>();
                        mList.add("无");
                        ArrayAdapter<String> sPadapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, mList);
                        sPadapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
                        giftSpinner.setAdapter(sPadapter);
                    }
                    holder.setText(R.id.cupons_title_flag1, "每达到");
                    holder.setText(R.id.cupons_title_flag2, "元，可抽奖一次");
                    if (coupons.getUse_money() != 0) {
                        holder.setText(R.id.cupons_title, "" + (int) coupons.getUse_money());
                    } else {
                        holder.setText(R.id.cupons_title, "" + 3000);
                    }
                }
                // Passes the coupon id with 3 as the flag argument.
                holder.setOnclickListener(R.id.user_card_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        iListOnclick.userCard(coupons.getId(), 3);
                    }
                });
                MyAdapter adapter = new MyAdapter(mContext, giftDatas);
                giftSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        mGiftData = giftDatas.get(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                giftSpinner.setAdapter(adapter);
            }
        }

        // This runs after the status branches and overrides their visibility. The title is reset
        // to the raw truncated use_money, so here 0 shows "0" rather than the 3000 fallback.
        if (enterFlag == 1) {
            holder.setViewVisiable(R.id.cupons_off_tv, View.GONE);
            holder.setViewVisiable(R.id.cupons_gift_spinner, View.GONE);
            holder.setViewVisiable(R.id.cupons_flag_tv, View.GONE);
            holder.setViewVisiable(R.id.user_card_tv, View.GONE);
            if (coupons.getGift() != null) {
                holder.setText(R.id.cupons_gift, "礼品: " + coupons.getGift());
            } else {
                holder.setText(R.id.cupons_gift, "礼品: 无");
            }
            holder.setViewVisiable(R.id.cupons_gift, View.VISIBLE);
            holder.setText(R.id.cupons_title, "" + (int) coupons.getUse_money());
        } else {
            holder.setText(R.id.cupons_flag_tv, "对应礼品: ");
            holder.setViewVisiable(R.id.cupons_gift, View.GONE);
        }


    }

    /**
     * Serves a GiftData list to a row's spinner, with each item id equal to its position. A new
     * text view is inflated on every call rather than reusing convertView, and because
     * BaseAdapter's getDropDownView falls back to getView, the dropdown rows show the same text.
     */
    class MyAdapter extends BaseAdapter {
        private Context mContext;
        private List<GiftData> giftDatas;

        public MyAdapter(Context mContext, List<GiftData> giftDatas) {
            this.giftDatas = giftDatas;
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            return giftDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return giftDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.text_layout, null);
            String grade = giftDatas.get(position).getGrade();
            String name = giftDatas.get(position).getName();
            if (name == null) {
                name = "无";
            }
            // The label is the grade and the name joined by a space, with a null name shown as
            // "无": grade "A" with name null gives "A 无", and a null grade shows the name alone.
            if (grade != null) {
                textView.setText(grade + " " + name);
            } else {
                textView.setText(name);
            }

            return textView;
        }
    }

    /**
     * offCoupons receives the coupon id, the chosen gift id and the grade-plus-name title, with a
     * flag of 1. userCard receives the coupon id with a flag of 3.
     */
    public interface IListOnclick {
        void offCoupons(Integer id, Integer giftId, String giftTitle, Integer enterFlag);

        void userCard(Integer id, Integer enterFlag);
    }

    public void setiListOnclick(IListOnclick iListOnclick) {
        this.iListOnclick = iListOnclick;
    }
}
