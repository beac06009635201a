/*
 * Empty class; it declares no fields, constructors or methods.
 */
package com.cm.hellofresh.user.request;

public class AddressRequest {
}
