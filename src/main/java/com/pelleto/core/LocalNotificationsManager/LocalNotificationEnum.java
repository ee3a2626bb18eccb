/*
 * Each constant's ordinal serves as an alarm request code, Fuel 1 through WeekDate 6.
 */
package com.pelleto.core.LocalNotificationsManager;

enum  LocalNotificationEnum
{
	None,
	Fuel,
	OneDaily,
	ThreeDaily,
	FiveDaily,
	FifteenDaily,
	WeekDate
}
