/*
 * Empty payload for the category call; it has no fields to send.
 */
package com.cm.hellofresh.category.request;

public class CategoryRequest {
}
