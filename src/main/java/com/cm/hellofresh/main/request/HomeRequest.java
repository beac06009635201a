/*
 * Holds one public location string, which stays null until assigned.
 */
package com.cm.hellofresh.main.request;

public class HomeRequest {
    public String location;
}
