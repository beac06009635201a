/*
 * Request type with no fields, so an instance carries no data.
 */
package com.cm.hellofresh.cart.request;

public class DeliveryFeeRequest {
}
