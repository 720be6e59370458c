/*
 * Constants read by the billing setup and the purchase flows: the license key, two product ids and
 * the merchant id.
 */
package com.zenrevo;

public class Config {
    public static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
    public static final String PRODUCT_ID_IAP = "iap.looneydash.19.99";
    public static final String PRODUCT_ID_IAP_2 = "iap.looneydash.9.99";

    public static final String MERCHANT_ID = null;
}
