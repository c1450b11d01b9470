/*
 * Mutable holder of a market's region, language, nullable version and flags.
 */
package com.alnolin.sdk.model;

public class MarketEntry
{
    public String region;
    
    public String language;

    public Integer version;
    
    public int flags = 0;
}
