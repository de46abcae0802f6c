package com.belredex.allysian.data.api.models;

/**
 * The home screen's widget: a titled card with a text and a link.
 */
public class WidgetResponse {
    public String title;
    public String description;
    public String image_path;
    public String linkto_url;
}
