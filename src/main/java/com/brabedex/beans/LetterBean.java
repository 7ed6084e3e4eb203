/*
 * Carries one private-message or conversation entry with its user and friend, text, timestamps,
 * read and sent markers, and an unread count. All fields are package-private, so classes in the
 * same package can read and write them without going through the accessors.
 */
package com.brabedex.beans;

public class LetterBean extends BaseBean
{
	/**
	 * user and friend are both UserBean. Which side each one is depends on how the data is filled
	 * in.
	 */
	UserBean user;
	/**
	 * is_sent and is_read are Strings, not booleans, so callers compare text values.
	 */
	String is_sent;
	String id;
	String add_time;
	String content;
	String object_type;
	String read_time;
	/**
	 * The unread count is a String and needs parsing before any arithmetic.
	 */
	String unread_num;
	String update;
	UserBean friend;

	String is_read;

	public UserBean getFriend()
	{
		return friend;
	}

	public void setFriend(UserBean friend)
	{
		this.friend = friend;
	}

	public String getAdd_time()
	{
		return add_time;
	}

	public void setAdd_time(String add_time)
	{
		this.add_time = add_time;
	}

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getIs_read()
	{
		return is_read;
	}

	public void setIs_read(String is_read)
	{
		this.is_read = is_read;
	}

	public String getIs_sent()
	{
		return is_sent;
	}

	public void setIs_sent(String is_sent)
	{
		this.is_sent = is_sent;
	}

	public String getObject_type()
	{
		return object_type;
	}

	public void setObject_type(String object_type)
	{
		this.object_type = object_type;
	}

	public String getRead_time()
	{
		return read_time;
	}

	public void setRead_time(String read_time)
	{
		this.read_time = read_time;
	}

	public String getUnread_num()
	{
		return unread_num;
	}

	public void setUnread_num(String unread_num)
	{
		this.unread_num = unread_num;
	}

	public String getUpdate()
	{
		return update;
	}

	public void setUpdate(String update)
	{
		this.update = update;
	}

	public UserBean getUser()
	{
		return user;
	}

	public void setUser(UserBean user)
	{
		this.user = user;
	}

}
