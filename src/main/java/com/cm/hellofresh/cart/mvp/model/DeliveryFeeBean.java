/*
 * Holds two double values, delivery_fee_amount and full_amount, with plain getters and setters.
 */
package com.cm.hellofresh.cart.mvp.model;

public class DeliveryFeeBean {

    private double delivery_fee_amount;
    private double full_amount;

    public double getDelivery_fee_amount() {
        return delivery_fee_amount;
    }

    public void setDelivery_fee_amount(double delivery_fee_amount) {
        this.delivery_fee_amount = delivery_fee_amount;
    }

    public double getFull_amount() {
        return full_amount;
    }

    public void setFull_amount(double full_amount) {
        this.full_amount = full_amount;
    }
}
