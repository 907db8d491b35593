package app.config;

import java.util.Calendar;

import app.base.singleton.Singleton;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

/**
 * Usage Tracker
 *
 * Package usage information.
 */
public class UsageTracker extends Singleton
{
	public long installTime;
	public long firstOpenTime;
	public long lastOpenTime;

	/**
	 * Get singleton instance.
	 */
	public static UsageTracker current()
	{
		// STEP 1. Return instance.
		return (UsageTracker) Singleton.getInstance(UsageTracker.class);
	}

	/**
	 * Get seconds since install.
	 */
	public int secondsSinceInstall()
	{
		// STEP 1. Get now.
		long now = System.currentTimeMillis();

		// STEP 2. Return seconds since install.
		return (now > installTime) ? (int) ((now - installTime) / 1000) : 0;
	}

	/**
	 * Get seconds since last open.
	 */
	public int secondsSinceLastOpen()
	{
		// STEP 1. Get now.
		long now = System.currentTimeMillis();

		// STEP 2. Return seconds since last open.
		return (now > lastOpenTime) ? (int) ((now - lastOpenTime) / 1000) : 0;
	}

	/**
	 * Get days since install.
	 */
	public int daysSinceInstall()
	{
		// STEP 1. Get period.
		long period = System.currentTimeMillis() - installTime;

		// STEP 2. Return days since install.
		return (period > 0) ? (int) (period / (24 * 60 * 60 * 1000)) : 0;
	}

	/**
	 * Get milliseconds since install.
	 */
	public long millisSinceInstall()
	{
		// STEP 1. Get now.
		long now = System.currentTimeMillis();

		// STEP 2. Return milliseconds since install.
		return (now > installTime) ? now - installTime : 0;
	}

	/**
	 * Get days since install with UTC offset.
	 */
	public int daysSinceInstallWithOffset(int offsetHours)
	{
		long offset;
		long now;
		long dayOffsetNow;
		long dayOffsetInstall;

		// STEP 1. Get now.
		now = System.currentTimeMillis();

		// STEP 2. Return days since install.
		if (now > installTime)
		{
			// STEP 2.1. Get offset.
			offset = offsetHours * 60 * 60 * 1000;

			// STEP 2.2. Get days with offset.
			dayOffsetNow = (now + offset) / (24 * 60 * 60 * 1000);
			dayOffsetInstall = (installTime + offset) / (24 * 60 * 60 * 1000);

			// STEP 2.3. Return days since install.
			return (int) (dayOffsetNow - dayOffsetInstall);
		}
		else
		{
			return 0;
		}
	}

	/**
	 * Get UTC+8 days since install.
	 */
	public int daysSinceInstallLocal()
	{
		// STEP 1. Get days since install with UTC +08:00
		return daysSinceInstallWithOffset(8);
	}

	/**
	 * Is last open day after install day.
	 */
	public boolean isLastOpenDayAfterInstall()
	{
		// STEP 1. Return result.
		return (lastOpenTime - installTime) >= (24 * 60 * 60 * 1000);
	}

	/**
	 * Check if two timestamps are on the same day.
	 */
	public boolean isSameDay(long dateTime1, long dateTime2)
	{
		Calendar cal1;
		Calendar cal2;
		boolean result;

		// STEP 1. Get result.
		result = true;

		// STEP 2. Check if timestamp is the same.
		if (dateTime1 == dateTime2)
		{
			return true;
		}

		// STEP 3. Check if timestamp is in the same year and day.
		if (result == true)
		{
			// STEP 3.1. Get calendar.
			cal1 = Calendar.getInstance();
			cal2 = Calendar.getInstance();

			// STEP 3.2. Set timestamp.
			cal1.setTimeInMillis(dateTime1);
			cal2.setTimeInMillis(dateTime2);

			// STEP 3.3. Check if same year.
			if (cal1.get(Calendar.YEAR) != cal2.get(Calendar.YEAR))
			{
				return false;
			}

			// STEP 3.4. Check if same day.
			if (cal1.get(Calendar.DAY_OF_YEAR) != cal2.get(Calendar.DAY_OF_YEAR))
			{
				return false;
			}
		}
		return result;
	}

	/**
	 * Is today install day.
	 */
	public boolean isInstalledToday()
	{
		// STEP 1. Return result.
		return isSameDay(installTime, lastOpenTime);
	}

	/**
	 * Mark current open data.
	 */
	public void init()
	{
		long now;

		// STEP 1. Get now.
		now = System.currentTimeMillis();

		// STEP 2. Get install time.
		installTime = KvStore.getLong(StringDecoder.decode(new byte[] {}, 209), 0);
		if (0 == installTime)
		{
			// STEP 2.1. Update install time.
			KvStore.putLong(StringDecoder2.decode(new byte[] {}, 166), now);
			installTime = now;
		}

		// STEP 3. Get first open time.
		firstOpenTime = KvStore.getLong(StringDecoder.decode(new byte[] {}, 137), 0);
		if (0 == firstOpenTime)
		{
			// STEP 3.1. Use current open time if the first open time not found.
			firstOpenTime = now;
		}

		// STEP 4. Update last open time.
		KvStore.putLong(StringDecoder.decode(new byte[] {}, 7), now);
		lastOpenTime = now;
	}
	
	/**
	 * Check if last open time and first open time are on different days.
	 * @return Is not same day
	 * */
	public boolean isNotSameDay()
	{
		return !isSameDay(lastOpenTime, firstOpenTime);
	}
}
