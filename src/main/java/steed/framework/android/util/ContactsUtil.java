package steed.framework.android.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import junit.framework.Assert;

import steed.framework.android.core.ContextUtil;
import steed.framework.android.model.Contact;
import steed.framework.android.model.Phone;
import steed.framework.android.util.base.FileUtil;
import steed.util.base.BaseUtil;

public class ContactsUtil {

	/**
	 * Null until the saved JSON or a provider query supplies a list; the background refresh thread
	 * and the static loader both write it.
	 */
	public static List<Contact> contacts;
    //联系人属性列表
    private static String[] projection_getContractList = { "raw_contact_id",
        "mimetype", "data1", "data2", "data3", "account_type", "_id","times_contacted","data5","data6" };

	/**
	 * Looks up only contacts with a positive photo id; a null or empty list does nothing.
	 */
	public static void getMobileContactPhoto(List<Contact> contacts) {
        if (contacts== null || contacts.isEmpty()) {
            return;
        }
        for (Contact contact : contacts) {
            if (contact.getPhotoId() > 0L) {
                getMobileContactPhoto(contact);
            }
        }
	}

	/**
	 * The decoded bitmap is discarded and only the remark changes; any exception is printed and
	 * ignored.
	 */
	public static void getMobileContactPhoto(Contact contact) {
		try {
			Bitmap contactPhoto = getContactPhoto(contact);
			if (contactPhoto != null) {
				contact.setRemark("mobilePhoto://" + contact.getContactid());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    public static Bitmap getContactPhoto(Contact contact) {
        long photoId = contact.getPhotoId();
        // Returns null for photo id 0, when no Data row has that _ID, when the row has no blob, or
        // when the query throws; column 1 is the PHOTO blob in the projection.
        if (photoId != 0) {
            Bitmap photo = null;
            Cursor cursor = null;
            ContentResolver cr = ContextUtil.getApplicationContext().getContentResolver();
            try {
                cursor = cr.query(// 查询指定的照片数据
                        android.provider.ContactsContract.Data.CONTENT_URI,
                        new String[] { android.provider.ContactsContract.Data._ID, android.provider.ContactsContract.CommonDataKinds.Photo.PHOTO },
                        android.provider.ContactsContract.Data._ID + " = " + photoId, null,
                        null);

                if (cursor != null && cursor.moveToNext()) {
                    byte[] img = cursor.getBlob(1);
                    if (img != null) {
                        photo = BitmapFactory.decodeByteArray(img, 0, img.length);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return photo;
        }
        return null;

    }

    /**
     * Passing false drops rows whose account type contains "sim" but keeps rows with no account
     * type. Sorting by display name and then raw contact id keeps one contact's rows adjacent, so
     * each change of raw_contact_id closes the previous Contact.
     */
    public static List<Contact> getAllContacts(boolean isShowSimCard) {
        // 条件：mimetype为以下六种类型之一
        String WHERE = "(" + ContactsContract.Data.MIMETYPE + " = ? or " + ContactsContract.Data.MIMETYPE + " = ? or " + ContactsContract.Data.MIMETYPE + " = ? or "
                + ContactsContract.Data.MIMETYPE + " = ? or " + ContactsContract.Data.MIMETYPE + " = ? or " + ContactsContract.Data.MIMETYPE + " = ?)";

        if (!isShowSimCard) {
            WHERE = WHERE + " AND " + "(" + ContactsContract.Data.ACCOUNT_TYPE + " NOT LIKE '%sim%'" + " or "
                    + ContactsContract.Data.ACCOUNT_TYPE + " is null" + ")";
        }

        // Each of these six types fills one ? in WHERE, in order.
        String[] WHERE_PARAM = new String[] { ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE };
        Uri uri = ContactsContract.Data.CONTENT_URI;
        List<Contact> entities = null;
        String sortOrder = ContactsContract.Data.DISPLAY_NAME + "," + ContactsContract.Contacts.Data.RAW_CONTACT_ID;//按联系人姓名排序
        Cursor cursor = null;
        try {
			cursor = ContextUtil.getApplicationContext().getContentResolver()
			        .query(uri, projection_getContractList, WHERE, WHERE_PARAM, sortOrder);
			// A null cursor stores null as the contacts list, saves it and returns it.
			if (cursor==null) {
				saveContact2Cache(entities);
				return entities;
			}
			entities = new ArrayList<Contact>();
			long contactid;
			long tmpid = -1;
			String mimetype;
			String data1;
			int data2;
			String data3;
			long _ID;

			Contact cl = null;
			Phone c = null;
			while (cursor.moveToNext()) {
			    // Indices follow projection_getContractList: 0 raw_contact_id, 1 mimetype, 2
			    // data1, 3 data2, 4 data3, 6 _id.
			    contactid = cursor.getLong(0);
			    mimetype = cursor.getString(1);
			    data1 = cursor.getString(2);// data1为电话号码或email或联系人姓名
			    data2 = cursor.getInt(3);// 电话号码类型
			    data3 = cursor.getString(4);// 自定义的电话号码类型
			    _ID = cursor.getLong(6);// 数据行ID，照片行即为照片ID
			    // A new raw contact id flushes the previous Contact, unless this is the first row
			    // or the previous contact id is empty; an empty nickname defaults to the contact
			    // id. For example, rows for ids 7, 7, 9 flush contact 7 when the row at position 2
			    // (id 9) is read.
			    if (tmpid != contactid) {
			        if (cursor.getPosition() != 0 && !TextUtils.isEmpty(cl.getContactid())) {
			        	if (TextUtils.isEmpty(cl.getNickname())) {
							cl.setNickname(cl.getContactid());
						}
			        	entities.add(cl);
			        }

			        cl = new Contact();
			        cl.setId(contactid);
			    }
			    tmpid = contactid;

			    // 处理电话类型
			    if (mimetype.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)) {
			        // Type 0 is the custom phone type, so the label in data3 is passed; any other
			        // value is used as the numeric type.
			        if (data2 == 0) {
			            c = new Phone(contactid, _ID, data1, data3);
			        } else {
			            c = new Phone(contactid, _ID, data2, data1);
			        }
			        cl.addPhone(c);
			    }

			    // 处理联系人信息
			    if (mimetype.equals(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)) {
			        cl.setNickname(data1);
			    }

			    // 处理照片ID
			    if (mimetype.equals(ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)) {
			        // For a Photo row, the row's own _id is the photo id that getContactPhoto
			        // later queries.
			        cl.setPhotoId(_ID);
			    }

			    // Runs on every row, so a contact keeps the cover name drawn for its last row;
			    // getIntRandom(4, 0) gives an index from 0 to 4 over the five names.
			    cl.setRemark(CONVER_PHONTO[getIntRandom(CONVER_PHONTO.length-1, 0)]);

			    // 添加到集合中
			    if (cursor.getPosition() == cursor.getCount() - 1) {
			    	if (TextUtils.isEmpty(cl.getNickname())) {
						cl.setNickname(cl.getContactid());
					}
			        entities.add(cl);
			    }
			}
		} catch (SecurityException e) {
			// If the query itself threw, entities is still null, and that null is stored and saved
			// below.
			e.printStackTrace();
			LogUtil.w("获取联系人失败,没有权限!");
		}finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        
        ContactsUtil.contacts = entities;
        saveContact2Cache(entities);
        
        return entities;

    }

    /**
     * Returns a value from minIntValue to maxIntValue inclusive, and equal bounds fail the
     * assertion. Each call builds a new Random seeded with the current millisecond, so calls made
     * in the same millisecond return the same value.
     */
    public static int getIntRandom(int maxIntValue, int minIntValue) {
        Assert.assertTrue(maxIntValue > minIntValue);
        Random random = new Random(System.currentTimeMillis());
        int intRandom = random.nextInt(maxIntValue - minIntValue + 1) + minIntValue;
        return intRandom;
    }

    public static final String[] CONVER_PHONTO = {
        "select_account_photo_one.png",
        "select_account_photo_two.png",
        "select_account_photo_three.png",
        "select_account_photo_four.png",
        "select_account_photo_five.png"
    };

    public static final String cacheKey = "steedContactsCache";
	
	static{
		// The string saved under cacheKey is parsed back into contacts before the refresh thread
		// starts.
		String md5 = FileUtil.getString(cacheKey);
		if(md5 != null){
			contacts = (List<Contact>) BaseUtil.parseJson(md5, new TypeToken<List<Contact>>(){}.getType());
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The refresh includes SIM contacts.
				getAllContacts(true);
			}
		}).start();
	}
    
    /**
     * Queries synchronously, with SIM contacts included, only when no list is loaded.
     */
    public List<Contact> getContactsFromCache(){
    	return contacts!=null?contacts:(getAllContacts(true));
    }
    private static void saveContact2Cache(List<Contact> list) {
    	// The JSON is built on the caller's thread; only the file write runs on a new thread.
    	final String json = BaseUtil.getJson(list);
    	new Thread(new Runnable() {
			@Override
			public void run() {
				FileUtil.saveString(cacheKey, json);
			}
		}).start();
	}

    /**
     * 根据电话号码查询联系人
     */
    public String getName(String number) {

        // The number is appended to the PhoneLookup filter URI and the first match's display name
        // is returned; the result is null when nothing matches or when an exception is printed.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, number);
        String[] projection = new String[] {ContactsContract.PhoneLookup.DISPLAY_NAME};
        Cursor c = null;
        String name = null;
        try {
            c = ContextUtil.getApplicationContext().getContentResolver().query(uri, projection, null, null, null);
            if (c.getCount() <= 0) {
                return null;
            }
            c.moveToFirst();
            int id = c.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            name = c.getString(id);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return name;
    }

}
