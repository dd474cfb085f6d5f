/*
 * Plain data holder for one directory entry: eleven string fields, each with a getter and a setter
 * that return and store the value exactly as given, with no parsing or checks, so null or any text
 * is kept as is. Its fields carry the same names, in the same order, as the favourite Pojo.
 */
package com.example.item;

/**
 * One directory entry as read from the API.
 */
public class Item_Dire_Listing {
	/**
	 * All values stay strings, coordinates included; nothing here converts them to numbers.
	 */
	private String d_id, d_cat_id, d_subcat_id, directory_name, directory_image,
			directory_desc, directory_addres, directory_phone, directory_mail,
			directory_map_latitude, directory_map_longitude;

	public String getD_id() { return d_id; }
	public void setD_id(String d_id) { this.d_id = d_id; }

	public String getD_cat_id() { return d_cat_id; }
	public void setD_cat_id(String d_cat_id) { this.d_cat_id = d_cat_id; }

	public String getD_subcat_id() { return d_subcat_id; }
	public void setD_subcat_id(String d_subcat_id) { this.d_subcat_id = d_subcat_id; }

	/**
	 * The name is the field Listing_Adapter puts in each list row.
	 */
	public String getDirectory_name() { return directory_name; }
	public void setDirectory_name(String directory_name) { this.directory_name = directory_name; }

	public String getDirectory_image() { return directory_image; }
	public void setDirectory_image(String directory_image) { this.directory_image = directory_image; }

	public String getDirectory_desc() { return directory_desc; }
	public void setDirectory_desc(String directory_desc) { this.directory_desc = directory_desc; }

	public String getDirectory_addres() { return directory_addres; }
	public void setDirectory_addres(String directory_addres) { this.directory_addres = directory_addres; }

	public String getDirectory_phone() { return directory_phone; }
	public void setDirectory_phone(String directory_phone) { this.directory_phone = directory_phone; }

	public String getDirectory_mail() { return directory_mail; }
	public void setDirectory_mail(String directory_mail) { this.directory_mail = directory_mail; }

	/**
	 * Latitude and longitude are kept as text as received; a caller must parse them if it needs
	 * numbers.
	 */
	public String getDirectory_map_latitude() { return directory_map_latitude; }
	public void setDirectory_map_latitude(String directory_map_latitude) { this.directory_map_latitude = directory_map_latitude; }

	public String getDirectory_map_longitude() { return directory_map_longitude; }
	public void setDirectory_map_longitude(String directory_map_longitude) { this.directory_map_longitude = directory_map_longitude; }
}
