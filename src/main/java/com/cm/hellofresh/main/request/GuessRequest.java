/*
 * Holds one public page number, which stays 0 until assigned.
 */
package com.cm.hellofresh.main.request;

public class GuessRequest {
    public int page;
}
