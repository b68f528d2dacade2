/*
 * Pairs one game with its list of transfer conditions. GameBean describes the game, and each
 * TransferConditionsBean holds one condition's numbers and reward text. Both nested types
 * implement Serializable as well, which Java serialization needs for every object reached from the
 * outer one. setTransferApplyBean narrows the list to a single chosen condition, so after that
 * call the list holds exactly one element.
 */
package com.bellaria.quickplay.net.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TransferGameWelfareBean implements Serializable {
    /**
     * Null until set; the getter returns it as is.
     */
    private GameBean game;
    /**
     * Typed as the List interface, so its runtime class is whatever was passed to the setter, or
     * an ArrayList if setTransferApplyBean created it.
     */
    private List<TransferConditionsBean> transfer_conditions;


    public GameBean getGame() {
        return game;
    }

    public void setGame(GameBean game) {
        this.game = game;
    }

    public List<TransferConditionsBean> getTransfer_conditions() {
        return transfer_conditions;
    }

    public void setTransfer_conditions(List<TransferConditionsBean> transfer_conditions) {
        this.transfer_conditions = transfer_conditions;
    }

    /**
     * Replaces the held conditions with just the given one, creating an ArrayList on first use.
     * Passing null stores a one-element list holding null.
     */
    public void setTransferApplyBean(TransferConditionsBean transferApplyBean) {
        if (transfer_conditions == null) {
            transfer_conditions = new ArrayList<>();
        }
        // Clears the list in place, so a list handed earlier to setTransfer_conditions is also
        // emptied for anyone else holding it.
        transfer_conditions.clear();
        transfer_conditions.add(transferApplyBean);
    }


    /**
     * Game details, separate from the outer class's condition list.
     */
    public static class GameBean implements Serializable {
        private String id;
        private String relation_game_name;
        private String features;
        private String icon;
        private String pack_name;
        /**
         * Typed as Object, so any value can be stored here; readers must check its runtime type
         * before casting.
         */
        private Object transfer_conditions;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRelation_game_name() {
            return relation_game_name;
        }

        public void setRelation_game_name(String relation_game_name) {
            this.relation_game_name = relation_game_name;
        }

        public String getFeatures() {
            return features;
        }

        public void setFeatures(String features) {
            this.features = features;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public Object getTransfer_conditions() {
            return transfer_conditions;
        }

        public void setTransfer_conditions(Object transfer_conditions) {
            this.transfer_conditions = transfer_conditions;
        }

        public String getPack_name() {
            return pack_name;
        }

        public void setPack_name(String pack_name) {
            this.pack_name = pack_name;
        }
    }

    /**
     * One transfer condition. The numeric fields are ints, so a field that was never set reads as
     * 0, not null.
     */
    public static class TransferConditionsBean implements Serializable {
        private int id;
        private int is_transfer;
        private int recharge_total;
        private String reward_description;
        /**
         * Held as an int here, while the field of the same name in TransferRecycleBinList is a
         * String.
         */
        private int transfer_spot;

        public int getTransfer_spot() {
            return transfer_spot;
        }

        public void setTransfer_spot(int transfer_spot) {
            this.transfer_spot = transfer_spot;
        }

        public int getRecharge_total() {
            return recharge_total;
        }

        public void setRecharge_total(int recharge_total) {
            this.recharge_total = recharge_total;
        }

        public String getReward_description() {
            return reward_description;
        }

        public void setReward_description(String reward_description) {
            this.reward_description = reward_description;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIs_transfer() {
            return is_transfer;
        }

        public void setIs_transfer(int is_transfer) {
            this.is_transfer = is_transfer;
        }
    }
}
