package com.example.util;

import java.io.Serializable;

public class Constant implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Key of the top-level JSON array in every API response.
	 */
	public final static String CATEGORY_ARRAY_NAME = "Directory_App";
	public final static String CATEGORY_CID = "cid";
	public final static String CATEGORY_NAME = "category_name";
	public final static String CATEGORY_IMAGE = "category_image";
	public final static String SUBCATEGORY_ID = "sub_cat_id";
	public final static String SUBCATEGORY_NAME = "sub_cat_name";
	
	/**
	 * Field names of one directory entry as returned by the API; they are read with getString, so
	 * a missing key aborts parsing of the rest of the list.
	 */
	public final static String DIRECTORYDETAILS_ID = "d_id";
	public final static String DIRECTORYDETAILS_CAT_ID = "d_cat_id";
	public final static String DIRECTORYDETAILS_SUBCAT_ID = "d_subcat_id";
	public final static String DIRECTORYDETAILS_NAME = "directory_name";
	public final static String DIRECTORYDETAILS_IMAGE = "directory_image";
	public final static String DIRECTORYDETAILS_DES = "directory_description";
	public final static String DIRECTORYDETAILS_ADDRESS = "directory_address";
	public final static String DIRECTORYDETAILS_PHONE = "directory_phone";
	public final static String DIRECTORYDETAILS_MAIL = "directory_email";
	public final static String DIRECTORYDETAILS_MAP_LATI = "directory_map_latitude";
	public final static String DIRECTORYDETAILS_MAP_LONGI = "directory_map_longitude";

	public final static String CATEGORY_URL = "http://directory.example/app/api.php";
	/**
	 * The category id is appended directly, so callers must supply a value that needs no URL
	 * encoding.
	 */
	public final static String SUBCATEGORYLIST_URL = "http://directory.example/app/api.php?cat_id=";
	public final static String DIRECTORYDETAILS_URL = "http://directory.example/app/api.php?sub_cat_id=";
	
	/**
	 * Image fields from the API hold only a file name; this prefix turns it into the full URL.
	 */
	public final static String SERVER_IMAGE_UPFOLDER = "http://directory.example/app/images/";
    
	/**
	 * Mutable shared state set by one screen and read by the next; it is lost if the process is
	 * recreated, so the screens that read it keep it in their saved state.
	 */
	public static int CATEGORYID;
	public static String CATEGORYNAME;
	
	public static String SUBCATEGORYID;
	public static String SUBCATEGORYNAME;

	public static String SUBSUBCATEGORYID;
	public static String SUBSUBCATEGORYNAME;
	
	
}
