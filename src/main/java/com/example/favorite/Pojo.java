/*
 * Holds one favourite entry's eleven text fields in the order DatabaseHandler writes and reads its
 * columns. Fields are package-private so DatabaseHandler reads them directly.
 */
package com.example.favorite;

/**
 * A favourite entry as stored by DatabaseHandler.
 */
public class Pojo {
	String d_id, d_cat_id, d_subcat_id, directory_name, directory_image, directory_desc,
			directory_addres, directory_phone, directory_mail, directory_map_latitude,
			directory_map_longitude;

	/**
	 * Only the id is set, which is enough for RemoveFav since it matches on d_id alone.
	 */
	public Pojo(String d_id) {
		this.d_id = d_id;
	}

	public Pojo(String d_id, String d_cat_id, String d_subcat_id, String directory_name,
			String directory_image, String directory_desc, String directory_addres,
			String directory_phone, String directory_mail, String directory_map_latitude,
			String directory_map_longitude) {
		this.d_id = d_id;
		this.d_cat_id = d_cat_id;
		this.d_subcat_id = d_subcat_id;
		this.directory_name = directory_name;
		this.directory_image = directory_image;
		this.directory_desc = directory_desc;
		this.directory_addres = directory_addres;
		this.directory_phone = directory_phone;
		this.directory_mail = directory_mail;
		this.directory_map_latitude = directory_map_latitude;
		this.directory_map_longitude = directory_map_longitude;
	}

	public String D_id() {
		return d_id;
	}
}
