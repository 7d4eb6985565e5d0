/*
 * Runs one of thirty-three fixed operations on a single Object argument, picked by an integer kind
 * that is set when the instance is built. Kinds 0 and 1 step a prepared statement that the caller
 * passes in and do not close it. Kinds 3 through 22 each prepare their own SQL against a database
 * handle, turn the result into a list, count, record or nullable value, and close the statement in
 * a finally block. Those queries read a work-scheduling table, a media cache, a thumbnail table
 * and sync metadata, and two of them write: a delete and an update. Kinds 23 through 32 do small
 * conversions such as identity returns, type filters, string indentation and registration of JSON
 * element serializers, and any other kind returns null.
 */
package app.core;

import com.lorletix.hzosgallery.database.MediaCacheItem;

import java.util.ArrayList;

import kotlinx.serialization.json.JsonElementSerializer;

/**
 * Runs one of several fixed database queries or small value conversions, chosen by {@code kind}.
 */
public final class DatabaseQueryDispatcher implements Transformer, ObjectFunction {
	/**
	 * Decides which branch of execute runs. Because it is final, one instance performs the same
	 * operation for its whole life, so a caller that needs a different operation must build
	 * another instance.
	 */
	public final int kind;

	/**
	 * Stores the kind without any range check. A value outside 0 through 32 is accepted here and
	 * only shows up later, as a null result from execute.
	 */
	public DatabaseQueryDispatcher(int kind) {
		this.kind = kind;
	}

	/**
	 * Does the same as the constructor and builds a new instance on every call with no caching, so
	 * two calls with the same kind return distinct objects that behave the same way.
	 */
	public static DatabaseQueryDispatcher of(int kind) {
		return new DatabaseQueryDispatcher(kind);
	}

	/**
	 * Each branch casts the argument to the type it needs, so an argument of the wrong type for
	 * the chosen kind fails with a ClassCastException before any query is prepared. Because the
	 * return type is Object, primitive results such as counts and flags come back boxed.
	 */
	@Override
	public final Object execute(Object value) {
		switch (kind) {
			case 0: {
				// The caller owns this statement. The branch steps it exactly once and returns the
				// step result, and it neither closes nor resets the statement, so the caller keeps
				// control of its position and lifetime.
				SqlStatement statement = (SqlStatement) value;
				Preconditions2.checkParam(statement, 0);
				return statement.step();
			}
			case 1: {
				// Like kind 0, this branch works on a caller-owned statement and leaves it open.
				// It reads from wherever the cursor currently is, so rows the caller has already
				// stepped past are not included.
				SqlStatement statement = (SqlStatement) value;
				Preconditions2.checkParam(statement, 0);
				ResultListBuilder ids = new ResultListBuilder();
				// Reads column 0 of each remaining row as an int and collects the values in row
				// order. If there are no rows, the builder stays empty, and whatever
				// ImmutableList2.build returns for an empty builder is the result.
				while (statement.step()) {
					SharedUtils.add(ids, SqlStatement.readInt(statement, 0));
				}
				return ImmutableList2.build(ids);
			}
			case 2: {
				// Touches the marker instance before the parameter check.
				QueryMarker marker = QueryMarker.INSTANCE;
				// After the check, the argument is returned unchanged. This branch does no
				// conversion, so its result is the same reference the caller passed in.
				Preconditions2.checkParam(value, 0);
				return value;
			}
			case 3: {
				// Lists each distinct work_spec_id in SystemIdInfo as text. Because of DISTINCT,
				// an id stored on several rows appears once. With no ORDER BY, the list order is
				// whatever the database yields.
				SqlStatement statement = ((SqlDatabase) value).prepareStatement("SELECT DISTINCT work_spec_id FROM SystemIdInfo");
				// The try begins right after the statement is prepared, so the finally closes it
				// whether reading a row succeeds or throws. The list is fully built before the
				// statement is closed.
				try {
					ArrayList<String> workIds = CompatUtils.newArrayList();
					while (statement.step()) {
						SqlStatement.addTextColumnTo(statement, workIds);
					}
					return workIds;
				} finally {
					statement.close();
				}
			}
			case 4: {
				SqlDatabase database = (SqlDatabase) value;
				// Removes every row of WorkProgress, because the statement has no WHERE clause. A
				// single step runs the delete, and the branch returns null since there is no
				// result to report.
				SqlStatement statement = database.prepareStatement("DELETE FROM WorkProgress");
				try {
					statement.step();
					return null;
				} finally {
					statement.close();
				}
			}
			case 5: {
				SqlDatabase database = (SqlDatabase) value;
				// Counts rows that have a non-empty content_uri_triggers value and a state other
				// than 2, 3 or 5. In SQLite, LENGTH of NULL is NULL, so rows with a NULL trigger
				// column fail the test and are not counted either.
				SqlStatement statement = database.prepareStatement("Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)");
				try {
					// COUNT(*) produces one row even over an empty table, so the fallback of 0 is
					// reached only if step reports no row at all.
					return statement.step() ? SqlStatement.readInt(statement, 0) : 0;
				} finally {
					statement.close();
				}
			}
			case 6: {
				SqlDatabase database = (SqlDatabase) value;
				// Selects rows with state 0, oldest last_enqueue_time first, with the row cap
				// supplied through the single parameter.
				SqlStatement statement = database.prepareStatement("SELECT * FROM workspec WHERE state=0 ORDER BY last_enqueue_time LIMIT ?");
				try {
					// Binds 200 to the one-based parameter 1, which is the LIMIT. For example,
					// with 350 matching rows only the 200 with the smallest last_enqueue_time are
					// returned, and with 40 matching rows all 40 are returned.
					statement.bindLong(1, 200L);
					// Column positions are looked up by name once, before the loop, so each row
					// reuses them and the mapping does not depend on the order that SELECT *
					// returns columns in. Each later index feeds a fixed argument slot of the
					// records built below.
					int idIndex = ColumnIndex.columnIndexOf(statement, "id");
					int stateIndex = ColumnIndex.columnIndexOf(statement, "state");
					int workerClassNameIndex = ColumnIndex.columnIndexOf(statement, "worker_class_name");
					int inputMergerClassNameIndex = ColumnIndex.columnIndexOf(statement, "input_merger_class_name");
					int inputIndex = ColumnIndex.columnIndexOf(statement, "input");
					int outputIndex = ColumnIndex.columnIndexOf(statement, "output");
					int initialDelayIndex = ColumnIndex.columnIndexOf(statement, "initial_delay");
					int intervalDurationIndex = ColumnIndex.columnIndexOf(statement, "interval_duration");
					int flexDurationIndex = ColumnIndex.columnIndexOf(statement, "flex_duration");
					int runAttemptCountIndex = ColumnIndex.columnIndexOf(statement, "run_attempt_count");
					int backoffPolicyIndex = ColumnIndex.columnIndexOf(statement, "backoff_policy");
					int backoffDelayDurationIndex = ColumnIndex.columnIndexOf(statement, "backoff_delay_duration");
					int lastEnqueueTimeIndex = ColumnIndex.columnIndexOf(statement, "last_enqueue_time");
					int minimumRetentionDurationIndex = ColumnIndex.columnIndexOf(statement, "minimum_retention_duration");
					int scheduleRequestedAtIndex = ColumnIndex.columnIndexOf(statement, "schedule_requested_at");
					int runInForegroundIndex = ColumnIndex.columnIndexOf(statement, "run_in_foreground");
					int outOfQuotaPolicyIndex = ColumnIndex.columnIndexOf(statement, "out_of_quota_policy");
					int periodCountIndex = ColumnIndex.columnIndexOf(statement, "period_count");
					int generationIndex = ColumnIndex.columnIndexOf(statement, "generation");
					int nextScheduleTimeOverrideIndex = ColumnIndex.columnIndexOf(statement, "next_schedule_time_override");
					int nextScheduleTimeOverrideGenerationIndex = ColumnIndex.columnIndexOf(statement, "next_schedule_time_override_generation");
					int stopReasonIndex = ColumnIndex.columnIndexOf(statement, "stop_reason");
					int requiredNetworkTypeIndex = ColumnIndex.columnIndexOf(statement, "required_network_type");
					int requiresChargingIndex = ColumnIndex.columnIndexOf(statement, "requires_charging");
					int requiresDeviceIdleIndex = ColumnIndex.columnIndexOf(statement, "requires_device_idle");
					int requiresBatteryNotLowIndex = ColumnIndex.columnIndexOf(statement, "requires_battery_not_low");
					int requiresStorageNotLowIndex = ColumnIndex.columnIndexOf(statement, "requires_storage_not_low");
					int triggerContentUpdateDelayIndex = ColumnIndex.columnIndexOf(statement, "trigger_content_update_delay");
					int triggerMaxContentDelayIndex = ColumnIndex.columnIndexOf(statement, "trigger_max_content_delay");
					int contentUriTriggersIndex = ColumnIndex.columnIndexOf(statement, "content_uri_triggers");
					// An empty result gives an empty list, never null. Rows are added in the order
					// the query returns them, so the ORDER BY above decides the list order.
					ArrayList<WorkSpecRecord> specs = CompatUtils.newArrayList();
					while (statement.step()) {
						// Builds one WorkSpecRecord per row. It holds a WorkConstraints2 made from
						// the network type, trigger blob, two trigger delays and four requirement
						// flags. Network type, backoff policy and out-of-quota policy are read as
						// ints and converted by WorkColumnConverters, and flag columns are read as
						// longs and passed to SharedUtils.toBoolean. The same mapping is repeated
						// in kinds 8, 9, 11 and 12, so a schema change must be made in all five
						// places.
						specs.add(new WorkSpecRecord(new WorkConstraints2(
								WorkColumnConverters.intToNetworkType(SqlStatement.readInt(statement, requiredNetworkTypeIndex)),
								WorkColumnConverters.blobToContentUriTriggers(statement.getBlob(contentUriTriggersIndex)),
								statement.getLong(triggerContentUpdateDelayIndex),
								statement.getLong(triggerMaxContentDelayIndex),
								SharedUtils.toBoolean(statement.getLong(requiresChargingIndex)),
								SharedUtils.toBoolean(statement.getLong(requiresDeviceIdleIndex)),
								SharedUtils.toBoolean(statement.getLong(requiresBatteryNotLowIndex)),
								SharedUtils.toBoolean(statement.getLong(requiresStorageNotLowIndex))),
								SqlStatement.readBlobValue(statement, inputIndex),
								SqlStatement.readBlobValue(statement, outputIndex),
								SqlStatement.readEnumLong(statement, stateIndex),
								WorkColumnConverters.intToBackoffPolicy(SqlStatement.readInt(statement, backoffPolicyIndex)),
								WorkColumnConverters.intToOutOfQuotaPolicy(SqlStatement.readInt(statement, outOfQuotaPolicyIndex)),
								statement.getText(idIndex),
								statement.getText(workerClassNameIndex),
								statement.getText(inputMergerClassNameIndex),
								SqlStatement.readInt(statement, runAttemptCountIndex),
								SqlStatement.readInt(statement, periodCountIndex),
								SqlStatement.readInt(statement, generationIndex),
								SqlStatement.readInt(statement, nextScheduleTimeOverrideGenerationIndex),
								SqlStatement.readInt(statement, stopReasonIndex),
								statement.getLong(initialDelayIndex),
								statement.getLong(intervalDurationIndex),
								statement.getLong(flexDurationIndex),
								statement.getLong(backoffDelayDurationIndex),
								statement.getLong(lastEnqueueTimeIndex),
								statement.getLong(minimumRetentionDurationIndex),
								statement.getLong(scheduleRequestedAtIndex),
								statement.getLong(nextScheduleTimeOverrideIndex),
								SharedUtils.toBoolean(statement.getLong(runInForegroundIndex))));
					}
					return specs;
				} finally {
					statement.close();
				}
			}
			case 7: {
				SqlDatabase database = (SqlDatabase) value;
				// Resets schedule_requested_at to -1 for every row whose state is outside 2, 3 and
				// 5. The update is stepped before WorkProgressQuery.count runs on the same
				// database, and the statement is closed only after find returns.
				SqlStatement statement = database.prepareStatement("UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)");
				try {
					statement.step();
					return WorkProgressQuery.count(database);
				} finally {
					statement.close();
				}
			}
			case 8: {
				SqlDatabase database = (SqlDatabase) value;
				// Selects every state-0 row whose schedule_requested_at is not -1, with no ORDER
				// BY and no LIMIT. The list can therefore be any size, and its order is left to
				// the database.
				SqlStatement statement = database.prepareStatement("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at<>-1");
				try {
					// These indices are resolved by name, exactly as in kind 6, before any row is
					// read.
					int idIndex = ColumnIndex.columnIndexOf(statement, "id");
					int stateIndex = ColumnIndex.columnIndexOf(statement, "state");
					int workerClassNameIndex = ColumnIndex.columnIndexOf(statement, "worker_class_name");
					int inputMergerClassNameIndex = ColumnIndex.columnIndexOf(statement, "input_merger_class_name");
					int inputIndex = ColumnIndex.columnIndexOf(statement, "input");
					int outputIndex = ColumnIndex.columnIndexOf(statement, "output");
					int initialDelayIndex = ColumnIndex.columnIndexOf(statement, "initial_delay");
					int intervalDurationIndex = ColumnIndex.columnIndexOf(statement, "interval_duration");
					int flexDurationIndex = ColumnIndex.columnIndexOf(statement, "flex_duration");
					int runAttemptCountIndex = ColumnIndex.columnIndexOf(statement, "run_attempt_count");
					int backoffPolicyIndex = ColumnIndex.columnIndexOf(statement, "backoff_policy");
					int backoffDelayDurationIndex = ColumnIndex.columnIndexOf(statement, "backoff_delay_duration");
					int lastEnqueueTimeIndex = ColumnIndex.columnIndexOf(statement, "last_enqueue_time");
					int minimumRetentionDurationIndex = ColumnIndex.columnIndexOf(statement, "minimum_retention_duration");
					int scheduleRequestedAtIndex = ColumnIndex.columnIndexOf(statement, "schedule_requested_at");
					int runInForegroundIndex = ColumnIndex.columnIndexOf(statement, "run_in_foreground");
					int outOfQuotaPolicyIndex = ColumnIndex.columnIndexOf(statement, "out_of_quota_policy");
					int periodCountIndex = ColumnIndex.columnIndexOf(statement, "period_count");
					int generationIndex = ColumnIndex.columnIndexOf(statement, "generation");
					int nextScheduleTimeOverrideIndex = ColumnIndex.columnIndexOf(statement, "next_schedule_time_override");
					int nextScheduleTimeOverrideGenerationIndex = ColumnIndex.columnIndexOf(statement, "next_schedule_time_override_generation");
					int stopReasonIndex = ColumnIndex.columnIndexOf(statement, "stop_reason");
					int requiredNetworkTypeIndex = ColumnIndex.columnIndexOf(statement, "required_network_type");
					int requiresChargingIndex = ColumnIndex.columnIndexOf(statement, "requires_charging");
					int requiresDeviceIdleIndex = ColumnIndex.columnIndexOf(statement, "requires_device_idle");
					int requiresBatteryNotLowIndex = ColumnIndex.columnIndexOf(statement, "requires_battery_not_low");
					int requiresStorageNotLowIndex = ColumnIndex.columnIndexOf(statement, "requires_storage_not_low");
					int triggerContentUpdateDelayIndex = ColumnIndex.columnIndexOf(statement, "trigger_content_update_delay");
					int triggerMaxContentDelayIndex = ColumnIndex.columnIndexOf(statement, "trigger_max_content_delay");
					int contentUriTriggersIndex = ColumnIndex.columnIndexOf(statement, "content_uri_triggers");
					ArrayList<WorkSpecRecord> specs = CompatUtils.newArrayList();
					while (statement.step()) {
						// This mapping must stay in step with the identical WorkSpecRecord
						// construction in kinds 6, 9, 11 and 12.
						specs.add(new WorkSpecRecord(new WorkConstraints2(
								WorkColumnConverters.intToNetworkType(SqlStatement.readInt(statement, requiredNetworkTypeIndex)),
								WorkColumnConverters.blobToContentUriTriggers(statement.getBlob(contentUriTriggersIndex)),
								statement.getLong(triggerContentUpdateDelayIndex),
								statement.getLong(triggerMaxContentDelayIndex),
								SharedUtils.toBoolean(statement.getLong(requiresChargingIndex)),
								SharedUtils.toBoolean(statement.getLong(requiresDeviceIdleIndex)),
								SharedUtils.toBoolean(statement.getLong(requiresBatteryNotLowIndex)),
								SharedUtils.toBoolean(statement.getLong(requiresStorageNotLowIndex))),
								SqlStatement.readBlobValue(statement, inputIndex),
								SqlStatement.readBlobValue(statement, outputIndex),
								SqlStatement.readEnumLong(statement, stateIndex),
								WorkColumnConverters.intToBackoffPolicy(SqlStatement.readInt(statement, backoffPolicyIndex)),
								WorkColumnConverters.intToOutOfQuotaPolicy(SqlStatement.readInt(statement, outOfQuotaPolicyIndex)),
								statement.getText(idIndex),
								statement.getText(workerClassNameIndex),
								statement.getText(inputMergerClassNameIndex),
								SqlStatement.readInt(statement, runAttemptCountIndex),
								SqlStatement.readInt(statement, periodCountIndex),
								SqlStatement.readInt(statement, generationIndex),
								SqlStatement.readInt(statement, nextScheduleTimeOverrideGenerationIndex),
								SqlStatement.readInt(statement, stopReasonIndex),
								statement.getLong(initialDelayIndex),
								statement.getLong(intervalDurationIndex),
								statement.getLong(flexDurationIndex),
								statement.getLong(backoffDelayDurationIndex),
								statement.getLong(lastEnqueueTimeIndex),
								statement.getLong(minimumRetentionDurationIndex),
								statement.getLong(scheduleRequestedAtIndex),
								statement.getLong(nextScheduleTimeOverrideIndex),
								SharedUtils.toBoolean(statement.getLong(runInForegroundIndex))));
					}
					return specs;
				} finally {
					statement.close();
				}
			}
			case 9: {
				SqlDatabase database = (SqlDatabase) value;
				// Picks state-0 rows with schedule_requested_at equal to -1, oldest first. The
				// LIMIT is computed by a subquery as the bound value minus the number of rows that
				// are already scheduled, have empty triggers and are in a state other than 2, 3 or
				// 5, and MAX keeps it from going below 0.
				SqlStatement statement = database.prepareStatement("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 ORDER BY last_enqueue_time LIMIT (SELECT MAX(?-COUNT(*), 0) FROM workspec WHERE schedule_requested_at<>-1 AND LENGTH(content_uri_triggers)=0 AND state NOT IN (2, 3, 5))");
				try {
					// Binds 20 to the parameter inside the subquery. For example, if 17 rows
					// already meet the subquery's condition, the limit is MAX(20 - 17, 0) = 3 and
					// at most three rows come back. If 25 rows meet it, the limit is 0 and the
					// list is empty.
					statement.bindLong(1, 20L);
					// Column lookup and row mapping match kinds 6 and 8. Only the SQL and the
					// bound value differ, so edits to the mapping belong in all five work-spec
					// branches.
					int idIndex = ColumnIndex.columnIndexOf(statement, "id");
					int stateIndex = ColumnIndex.columnIndexOf(statement, "state");
					int workerClassNameIndex = ColumnIndex.columnIndexOf(statement, "worker_class_name");
					int inputMergerClassNameIndex = ColumnIndex.columnIndexOf(statement, "input_merger_class_name");
					int inputIndex = ColumnIndex.columnIndexOf(statement, "input");
					int outputIndex = ColumnIndex.columnIndexOf(statement, "output");
					int initialDelayIndex = ColumnIndex.columnIndexOf(statement, "initial_delay");
					int intervalDurationIndex = ColumnIndex.columnIndexOf(statement, "interval_duration");
					int flexDurationIndex = ColumnIndex.columnIndexOf(statement, "flex_duration");
					int runAttemptCountIndex = ColumnIndex.columnIndexOf(statement, "run_attempt_count");
					int backoffPolicyIndex = ColumnIndex.columnIndexOf(statement, "backoff_policy");
					int backoffDelayDurationIndex = ColumnIndex.columnIndexOf(statement, "backoff_delay_duration");
					int lastEnqueueTimeIndex = ColumnIndex.columnIndexOf(statement, "last_enqueue_time");
					int minimumRetentionDurationIndex = ColumnIndex.columnIndexOf(statement, "minimum_retention_duration");
					int scheduleRequestedAtIndex = ColumnIndex.columnIndexOf(statement, "schedule_requested_at");
					int runInForegroundIndex = ColumnIndex.columnIndexOf(statement, "run_in_foreground");
					int outOfQuotaPolicyIndex = ColumnIndex.columnIndexOf(statement, "out_of_quota_policy");
					int periodCountIndex = ColumnIndex.columnIndexOf(statement, "period_count");
					int generationIndex = ColumnIndex.columnIndexOf(statement, "generation");
					int nextScheduleTimeOverrideIndex = ColumnIndex.columnIndexOf(statement, "next_schedule_time_override");
					int nextScheduleTimeOverrideGenerationIndex = ColumnIndex.columnIndexOf(statement, "next_schedule_time_override_generation");
					int stopReasonIndex = ColumnIndex.columnIndexOf(statement, "stop_reason");
					int requiredNetworkTypeIndex = ColumnIndex.columnIndexOf(statement, "required_network_type");
					int requiresChargingIndex = ColumnIndex.columnIndexOf(statement, "requires_charging");
					int requiresDeviceIdleIndex = ColumnIndex.columnIndexOf(statement, "requires_device_idle");
					int requiresBatteryNotLowIndex = ColumnIndex.columnIndexOf(statement, "requires_battery_not_low");
					int requiresStorageNotLowIndex = ColumnIndex.columnIndexOf(statement, "requires_storage_not_low");
					int triggerContentUpdateDelayIndex = ColumnIndex.columnIndexOf(statement, "trigger_content_update_delay");
					int triggerMaxContentDelayIndex = ColumnIndex.columnIndexOf(statement, "trigger_max_content_delay");
					int contentUriTriggersIndex = ColumnIndex.columnIndexOf(statement, "content_uri_triggers");
					ArrayList<WorkSpecRecord> specs = CompatUtils.newArrayList();
					while (statement.step()) {
						specs.add(new WorkSpecRecord(new WorkConstraints2(
								WorkColumnConverters.intToNetworkType(SqlStatement.readInt(statement, requiredNetworkTypeIndex)),
								WorkColumnConverters.blobToContentUriTriggers(statement.getBlob(contentUriTriggersIndex)),
								statement.getLong(triggerContentUpdateDelayIndex),
								statement.getLong(triggerMaxContentDelayIndex),
								SharedUtils.toBoolean(statement.getLong(requiresChargingIndex)),
								SharedUtils.toBoolean(statement.getLong(requiresDeviceIdleIndex)),
								SharedUtils.toBoolean(statement.getLong(requiresBatteryNotLowIndex)),
								SharedUtils.toBoolean(statement.getLong(requiresStorageNotLowIndex))),
								SqlStatement.readBlobValue(statement, inputIndex),
								SqlStatement.readBlobValue(statement, outputIndex),
								SqlStatement.readEnumLong(statement, stateIndex),
								WorkColumnConverters.intToBackoffPolicy(SqlStatement.readInt(statement, backoffPolicyIndex)),
								WorkColumnConverters.intToOutOfQuotaPolicy(SqlStatement.readInt(statement, outOfQuotaPolicyIndex)),
								statement.getText(idIndex),
								statement.getText(workerClassNameIndex),
								statement.getText(inputMergerClassNameIndex),
								SqlStatement.readInt(statement, runAttemptCountIndex),
								SqlStatement.readInt(statement, periodCountIndex),
								SqlStatement.readInt(statement, generationIndex),
								SqlStatement.readInt(statement, nextScheduleTimeOverrideGenerationIndex),
								SqlStatement.readInt(statement, stopReasonIndex),
								statement.getLong(initialDelayIndex),
								statement.getLong(intervalDurationIndex),
								statement.getLong(flexDurationIndex),
								statement.getLong(backoffDelayDurationIndex),
								statement.getLong(lastEnqueueTimeIndex),
								statement.getLong(minimumRetentionDurationIndex),
								statement.getLong(scheduleRequestedAtIndex),
								statement.getLong(nextScheduleTimeOverrideIndex),
								SharedUtils.toBoolean(statement.getLong(runInForegroundIndex))));
					}
					return specs;
				} finally {
					statement.close();
				}
			}
			case 10: {
				SqlDatabase database = (SqlDatabase) value;
				// COUNT(*) > 0 yields a single row holding 0 or 1. LIMIT 1 does not change that,
				// because the aggregate already produces only one row.
				SqlStatement statement = database.prepareStatement("SELECT COUNT(*) > 0 FROM workspec WHERE state NOT IN (2, 3, 5) LIMIT 1");
				try {
					// Returns false when step finds no row, and otherwise true exactly when the
					// stored value is non-zero. For example, three active rows give 1 and
					// therefore true.
					return statement.step() && SqlStatement.readInt(statement, 0) != 0;
				} finally {
					statement.close();
				}
			}
			case 11: {
				SqlDatabase database = (SqlDatabase) value;
				// Selects every row with state 1, with no ordering or limit, and maps each row the
				// same way as the other work-spec branches.
				SqlStatement statement = database.prepareStatement("SELECT * FROM workspec WHERE state=1");
				try {
					int idIndex = ColumnIndex.columnIndexOf(statement, "id");
					int stateIndex = ColumnIndex.columnIndexOf(statement, "state");
					int workerClassNameIndex = ColumnIndex.columnIndexOf(statement, "worker_class_name");
					int inputMergerClassNameIndex = ColumnIndex.columnIndexOf(statement, "input_merger_class_name");
					int inputIndex = ColumnIndex.columnIndexOf(statement, "input");
					int outputIndex = ColumnIndex.columnIndexOf(statement, "output");
					int initialDelayIndex = ColumnIndex.columnIndexOf(statement, "initial_delay");
					int intervalDurationIndex = ColumnIndex.columnIndexOf(statement, "interval_duration");
					int flexDurationIndex = ColumnIndex.columnIndexOf(statement, "flex_duration");
					int runAttemptCountIndex = ColumnIndex.columnIndexOf(statement, "run_attempt_count");
					int backoffPolicyIndex = ColumnIndex.columnIndexOf(statement, "backoff_policy");
					int backoffDelayDurationIndex = ColumnIndex.columnIndexOf(statement, "backoff_delay_duration");
					int lastEnqueueTimeIndex = ColumnIndex.columnIndexOf(statement, "last_enqueue_time");
					int minimumRetentionDurationIndex = ColumnIndex.columnIndexOf(statement, "minimum_retention_duration");
					int scheduleRequestedAtIndex = ColumnIndex.columnIndexOf(statement, "schedule_requested_at");
					int runInForegroundIndex = ColumnIndex.columnIndexOf(statement, "run_in_foreground");
					int outOfQuotaPolicyIndex = ColumnIndex.columnIndexOf(statement, "out_of_quota_policy");
					int periodCountIndex = ColumnIndex.columnIndexOf(statement, "period_count");
					int generationIndex = ColumnIndex.columnIndexOf(statement, "generation");
					int nextScheduleTimeOverrideIndex = ColumnIndex.columnIndexOf(statement, "next_schedule_time_override");
					int nextScheduleTimeOverrideGenerationIndex = ColumnIndex.columnIndexOf(statement, "next_schedule_time_override_generation");
					int stopReasonIndex = ColumnIndex.columnIndexOf(statement, "stop_reason");
					int requiredNetworkTypeIndex = ColumnIndex.columnIndexOf(statement, "required_network_type");
					int requiresChargingIndex = ColumnIndex.columnIndexOf(statement, "requires_charging");
					int requiresDeviceIdleIndex = ColumnIndex.columnIndexOf(statement, "requires_device_idle");
					int requiresBatteryNotLowIndex = ColumnIndex.columnIndexOf(statement, "requires_battery_not_low");
					int requiresStorageNotLowIndex = ColumnIndex.columnIndexOf(statement, "requires_storage_not_low");
					int triggerContentUpdateDelayIndex = ColumnIndex.columnIndexOf(statement, "trigger_content_update_delay");
					int triggerMaxContentDelayIndex = ColumnIndex.columnIndexOf(statement, "trigger_max_content_delay");
					int contentUriTriggersIndex = ColumnIndex.columnIndexOf(statement, "content_uri_triggers");
					ArrayList<WorkSpecRecord> specs = CompatUtils.newArrayList();
					while (statement.step()) {
						specs.add(new WorkSpecRecord(new WorkConstraints2(
								WorkColumnConverters.intToNetworkType(SqlStatement.readInt(statement, requiredNetworkTypeIndex)),
								WorkColumnConverters.blobToContentUriTriggers(statement.getBlob(contentUriTriggersIndex)),
								statement.getLong(triggerContentUpdateDelayIndex),
								statement.getLong(triggerMaxContentDelayIndex),
								SharedUtils.toBoolean(statement.getLong(requiresChargingIndex)),
								SharedUtils.toBoolean(statement.getLong(requiresDeviceIdleIndex)),
								SharedUtils.toBoolean(statement.getLong(requiresBatteryNotLowIndex)),
								SharedUtils.toBoolean(statement.getLong(requiresStorageNotLowIndex))),
								SqlStatement.readBlobValue(statement, inputIndex),
								SqlStatement.readBlobValue(statement, outputIndex),
								SqlStatement.readEnumLong(statement, stateIndex),
								WorkColumnConverters.intToBackoffPolicy(SqlStatement.readInt(statement, backoffPolicyIndex)),
								WorkColumnConverters.intToOutOfQuotaPolicy(SqlStatement.readInt(statement, outOfQuotaPolicyIndex)),
								statement.getText(idIndex),
								statement.getText(workerClassNameIndex),
								statement.getText(inputMergerClassNameIndex),
								SqlStatement.readInt(statement, runAttemptCountIndex),
								SqlStatement.readInt(statement, periodCountIndex),
								SqlStatement.readInt(statement, generationIndex),
								SqlStatement.readInt(statement, nextScheduleTimeOverrideGenerationIndex),
								SqlStatement.readInt(statement, stopReasonIndex),
								statement.getLong(initialDelayIndex),
								statement.getLong(intervalDurationIndex),
								statement.getLong(flexDurationIndex),
								statement.getLong(backoffDelayDurationIndex),
								statement.getLong(lastEnqueueTimeIndex),
								statement.getLong(minimumRetentionDurationIndex),
								statement.getLong(scheduleRequestedAtIndex),
								statement.getLong(nextScheduleTimeOverrideIndex),
								SharedUtils.toBoolean(statement.getLong(runInForegroundIndex))));
					}
					return specs;
				} finally {
					statement.close();
				}
			}
			case 12: {
				SqlDatabase database = (SqlDatabase) value;
				// Selects rows that are in state 0, have schedule_requested_at equal to -1 and
				// have non-empty triggers, oldest first. Kind 9 filters on triggers only inside
				// its limit subquery, while this branch filters on them directly and applies no
				// cap.
				SqlStatement statement = database.prepareStatement("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 AND LENGTH(content_uri_triggers)<>0 ORDER BY last_enqueue_time");
				try {
					// Column indices are looked up by name in the same way, and the loop below
					// builds records with the shared work-spec mapping.
					int idIndex = ColumnIndex.columnIndexOf(statement, "id");
					int stateIndex = ColumnIndex.columnIndexOf(statement, "state");
					int workerClassNameIndex = ColumnIndex.columnIndexOf(statement, "worker_class_name");
					int inputMergerClassNameIndex = ColumnIndex.columnIndexOf(statement, "input_merger_class_name");
					int inputIndex = ColumnIndex.columnIndexOf(statement, "input");
					int outputIndex = ColumnIndex.columnIndexOf(statement, "output");
					int initialDelayIndex = ColumnIndex.columnIndexOf(statement, "initial_delay");
					int intervalDurationIndex = ColumnIndex.columnIndexOf(statement, "interval_duration");
					int flexDurationIndex = ColumnIndex.columnIndexOf(statement, "flex_duration");
					int runAttemptCountIndex = ColumnIndex.columnIndexOf(statement, "run_attempt_count");
					int backoffPolicyIndex = ColumnIndex.columnIndexOf(statement, "backoff_policy");
					int backoffDelayDurationIndex = ColumnIndex.columnIndexOf(statement, "backoff_delay_duration");
					int lastEnqueueTimeIndex = ColumnIndex.columnIndexOf(statement, "last_enqueue_time");
					int minimumRetentionDurationIndex = ColumnIndex.columnIndexOf(statement, "minimum_retention_duration");
					int scheduleRequestedAtIndex = ColumnIndex.columnIndexOf(statement, "schedule_requested_at");
					int runInForegroundIndex = ColumnIndex.columnIndexOf(statement, "run_in_foreground");
					int outOfQuotaPolicyIndex = ColumnIndex.columnIndexOf(statement, "out_of_quota_policy");
					int periodCountIndex = ColumnIndex.columnIndexOf(statement, "period_count");
					int generationIndex = ColumnIndex.columnIndexOf(statement, "generation");
					int nextScheduleTimeOverrideIndex = ColumnIndex.columnIndexOf(statement, "next_schedule_time_override");
					int nextScheduleTimeOverrideGenerationIndex = ColumnIndex.columnIndexOf(statement, "next_schedule_time_override_generation");
					int stopReasonIndex = ColumnIndex.columnIndexOf(statement, "stop_reason");
					int requiredNetworkTypeIndex = ColumnIndex.columnIndexOf(statement, "required_network_type");
					int requiresChargingIndex = ColumnIndex.columnIndexOf(statement, "requires_charging");
					int requiresDeviceIdleIndex = ColumnIndex.columnIndexOf(statement, "requires_device_idle");
					int requiresBatteryNotLowIndex = ColumnIndex.columnIndexOf(statement, "requires_battery_not_low");
					int requiresStorageNotLowIndex = ColumnIndex.columnIndexOf(statement, "requires_storage_not_low");
					int triggerContentUpdateDelayIndex = ColumnIndex.columnIndexOf(statement, "trigger_content_update_delay");
					int triggerMaxContentDelayIndex = ColumnIndex.columnIndexOf(statement, "trigger_max_content_delay");
					int contentUriTriggersIndex = ColumnIndex.columnIndexOf(statement, "content_uri_triggers");
					ArrayList<WorkSpecRecord> specs = CompatUtils.newArrayList();
					while (statement.step()) {
						specs.add(new WorkSpecRecord(new WorkConstraints2(
								WorkColumnConverters.intToNetworkType(SqlStatement.readInt(statement, requiredNetworkTypeIndex)),
								WorkColumnConverters.blobToContentUriTriggers(statement.getBlob(contentUriTriggersIndex)),
								statement.getLong(triggerContentUpdateDelayIndex),
								statement.getLong(triggerMaxContentDelayIndex),
								SharedUtils.toBoolean(statement.getLong(requiresChargingIndex)),
								SharedUtils.toBoolean(statement.getLong(requiresDeviceIdleIndex)),
								SharedUtils.toBoolean(statement.getLong(requiresBatteryNotLowIndex)),
								SharedUtils.toBoolean(statement.getLong(requiresStorageNotLowIndex))),
								SqlStatement.readBlobValue(statement, inputIndex),
								SqlStatement.readBlobValue(statement, outputIndex),
								SqlStatement.readEnumLong(statement, stateIndex),
								WorkColumnConverters.intToBackoffPolicy(SqlStatement.readInt(statement, backoffPolicyIndex)),
								WorkColumnConverters.intToOutOfQuotaPolicy(SqlStatement.readInt(statement, outOfQuotaPolicyIndex)),
								statement.getText(idIndex),
								statement.getText(workerClassNameIndex),
								statement.getText(inputMergerClassNameIndex),
								SqlStatement.readInt(statement, runAttemptCountIndex),
								SqlStatement.readInt(statement, periodCountIndex),
								SqlStatement.readInt(statement, generationIndex),
								SqlStatement.readInt(statement, nextScheduleTimeOverrideGenerationIndex),
								SqlStatement.readInt(statement, stopReasonIndex),
								statement.getLong(initialDelayIndex),
								statement.getLong(intervalDurationIndex),
								statement.getLong(flexDurationIndex),
								statement.getLong(backoffDelayDurationIndex),
								statement.getLong(lastEnqueueTimeIndex),
								statement.getLong(minimumRetentionDurationIndex),
								statement.getLong(scheduleRequestedAtIndex),
								statement.getLong(nextScheduleTimeOverrideIndex),
								SharedUtils.toBoolean(statement.getLong(runInForegroundIndex))));
					}
					return specs;
				} finally {
					statement.close();
				}
			}
			case 13: {
				// Returns the total row count of media_cache. As with the other COUNT queries, 0
				// is returned only when step reports no row.
				SqlStatement statement = ((SqlDatabase) value).prepareStatement("SELECT COUNT(*) FROM media_cache");
				try {
					return statement.step() ? SqlStatement.readInt(statement, 0) : 0;
				} finally {
					statement.close();
				}
			}
			case 14: {
				// The four local/cloud sums split the rows into four groups that never overlap,
				// one for each null or non-null pairing of local_media_uri and photos_hub_id. For
				// example, 4 local-only, 3 cloud-only, 2 synced and 1 orphan add up to a
				// total_count of 10. The image and video conditions also cover every row exactly
				// once, so their two counts add up to total_count too. COALESCE turns the NULL
				// that SUM gives over an empty table into 0.
				SqlStatement statement = ((SqlDatabase) value).prepareStatement("SELECT COUNT(*) AS total_count, COALESCE(SUM(CASE WHEN local_media_uri IS NOT NULL AND photos_hub_id IS NULL THEN 1 ELSE 0 END), 0) AS local_only_count, COALESCE(SUM(CASE WHEN local_media_uri IS NULL AND photos_hub_id IS NOT NULL THEN 1 ELSE 0 END), 0) AS cloud_only_count, COALESCE(SUM(CASE WHEN local_media_uri IS NOT NULL AND photos_hub_id IS NOT NULL THEN 1 ELSE 0 END), 0) AS synced_count, COALESCE(SUM(CASE WHEN local_media_uri IS NULL AND photos_hub_id IS NULL THEN 1 ELSE 0 END), 0) AS orphan_count, COALESCE(SUM(CASE WHEN duration_in_ms IS NULL OR duration_in_ms <= 0 THEN 1 ELSE 0 END), 0) AS image_count, COALESCE(SUM(CASE WHEN duration_in_ms IS NOT NULL AND duration_in_ms > 0 THEN 1 ELSE 0 END), 0) AS video_count FROM media_cache");
				try {
					// Columns are read by position in the order of the SELECT list: total,
					// local-only, cloud-only, synced, orphan, image, video. Reordering the SQL
					// means reordering these reads. The result is null only if step finds no row.
					return statement.step() ? new MediaCacheStats(
							SqlStatement.readInt(statement, 0),
							SqlStatement.readInt(statement, 1),
							SqlStatement.readInt(statement, 2),
							SqlStatement.readInt(statement, 3),
							SqlStatement.readInt(statement, 4),
							SqlStatement.readInt(statement, 5),
							SqlStatement.readInt(statement, 6)) : null;
				} finally {
					statement.close();
				}
			}
			case 15: {
				// Returns items whose is_favorited equals 1, newest date_created first. There is
				// no LIMIT, so every favorited row is loaded.
				SqlStatement statement = ((SqlDatabase) value).prepareStatement("SELECT * FROM media_cache WHERE is_favorited = 1 ORDER BY date_created DESC");
				try {
					// Each column index is resolved by name once, and the index feeds a fixed
					// argument position of the MediaCacheItem constructor in the loop below.
					int mediaHashIndex = ColumnIndex.columnIndexOf(statement, "media_hash");
					int idIndex = ColumnIndex.columnIndexOf(statement, "id");
					int dateCreatedIndex = ColumnIndex.columnIndexOf(statement, "date_created");
					int durationInMsIndex = ColumnIndex.columnIndexOf(statement, "duration_in_ms");
					int filenameIndex = ColumnIndex.columnIndexOf(statement, "filename");
					int heightIndex = ColumnIndex.columnIndexOf(statement, "height");
					int widthIndex = ColumnIndex.columnIndexOf(statement, "width");
					int sizeIndex = ColumnIndex.columnIndexOf(statement, "size");
					int mimeTypeIndex = ColumnIndex.columnIndexOf(statement, "mime_type");
					int videoCodecMimeTypeIndex = ColumnIndex.columnIndexOf(statement, "video_codec_mime_type");
					int oculusMediaTypeIndex = ColumnIndex.columnIndexOf(statement, "oculus_media_type");
					int presentationFormatIndex = ColumnIndex.columnIndexOf(statement, "presentation_format");
					int stereoModeIndex = ColumnIndex.columnIndexOf(statement, "stereo_mode");
					int fovXIndex = ColumnIndex.columnIndexOf(statement, "fov_x");
					int isUploadedIndex = ColumnIndex.columnIndexOf(statement, "is_uploaded");
					int localMediaUriIndex = ColumnIndex.columnIndexOf(statement, "local_media_uri");
					int localMediaThumbnailUriIndex = ColumnIndex.columnIndexOf(statement, "local_media_thumbnail_uri");
					int localInternalIdIndex = ColumnIndex.columnIndexOf(statement, "local_internal_id");
					int sourceIndex = ColumnIndex.columnIndexOf(statement, "source");
					int photosHubIdIndex = ColumnIndex.columnIndexOf(statement, "photos_hub_id");
					int photosHubMediaUriIndex = ColumnIndex.columnIndexOf(statement, "photos_hub_media_uri");
					int photosHubThumbnailUriIndex = ColumnIndex.columnIndexOf(statement, "photos_hub_thumbnail_uri");
					int photosHubSourceAppIdIndex = ColumnIndex.columnIndexOf(statement, "photos_hub_source_app_id");
					int spatializedMediaUriIndex = ColumnIndex.columnIndexOf(statement, "spatialized_media_uri");
					int oculusAppDisplayNameIndex = ColumnIndex.columnIndexOf(statement, "oculus_app_display_name");
					int horizonMediaIdIndex = ColumnIndex.columnIndexOf(statement, "horizon_media_id");
					int horizonWorldIdIndex = ColumnIndex.columnIndexOf(statement, "horizon_world_id");
					int horizonWorldNameIndex = ColumnIndex.columnIndexOf(statement, "horizon_world_name");
					int isFavoritedIndex = ColumnIndex.columnIndexOf(statement, "is_favorited");
					int favoritedActionTimestampIndex = ColumnIndex.columnIndexOf(statement, "favorited_action_timestamp");
					int lastUpdatedIndex = ColumnIndex.columnIndexOf(statement, "last_updated");
					ArrayList<MediaCacheItem> items = CompatUtils.newArrayList();
					while (statement.step()) {
						// Every nullable column is checked with isNull before it is read, so an
						// SQL NULL becomes a Java null instead of a default value. media_hash and
						// id are read without that check. fov_x is read as a double and narrowed
						// to float, so a value such as 90.0 becomes 90.0f, and values float cannot
						// hold exactly lose precision. The same mapping appears in kind 16.
						items.add(new MediaCacheItem(
								statement.isNull(fovXIndex) ? null : Float.valueOf((float) statement.getDouble(fovXIndex)),
								statement.isNull(durationInMsIndex) ? null : SqlStatement.readLongOrNull(statement, durationInMsIndex),
								statement.isNull(localInternalIdIndex) ? null : SqlStatement.readLongOrNull(statement, localInternalIdIndex),
								statement.getText(mediaHashIndex),
								statement.getText(idIndex),
								statement.isNull(filenameIndex) ? null : statement.getText(filenameIndex),
								statement.isNull(mimeTypeIndex) ? null : statement.getText(mimeTypeIndex),
								statement.isNull(videoCodecMimeTypeIndex) ? null : statement.getText(videoCodecMimeTypeIndex),
								statement.isNull(oculusMediaTypeIndex) ? null : statement.getText(oculusMediaTypeIndex),
								statement.isNull(presentationFormatIndex) ? null : statement.getText(presentationFormatIndex),
								statement.isNull(stereoModeIndex) ? null : statement.getText(stereoModeIndex),
								statement.isNull(localMediaUriIndex) ? null : statement.getText(localMediaUriIndex),
								statement.isNull(localMediaThumbnailUriIndex) ? null : statement.getText(localMediaThumbnailUriIndex),
								statement.isNull(sourceIndex) ? null : statement.getText(sourceIndex),
								statement.isNull(photosHubIdIndex) ? null : statement.getText(photosHubIdIndex),
								statement.isNull(photosHubMediaUriIndex) ? null : statement.getText(photosHubMediaUriIndex),
								statement.isNull(photosHubThumbnailUriIndex) ? null : statement.getText(photosHubThumbnailUriIndex),
								statement.isNull(photosHubSourceAppIdIndex) ? null : statement.getText(photosHubSourceAppIdIndex),
								statement.isNull(spatializedMediaUriIndex) ? null : statement.getText(spatializedMediaUriIndex),
								statement.isNull(oculusAppDisplayNameIndex) ? null : statement.getText(oculusAppDisplayNameIndex),
								statement.isNull(horizonMediaIdIndex) ? null : statement.getText(horizonMediaIdIndex),
								statement.isNull(horizonWorldIdIndex) ? null : statement.getText(horizonWorldIdIndex),
								statement.isNull(horizonWorldNameIndex) ? null : statement.getText(horizonWorldNameIndex),
								SqlStatement.readInt(statement, heightIndex),
								SqlStatement.readInt(statement, widthIndex),
								statement.getLong(dateCreatedIndex),
								statement.getLong(sizeIndex),
								statement.getLong(favoritedActionTimestampIndex),
								statement.getLong(lastUpdatedIndex),
								SharedUtils.toBoolean(statement.getLong(isUploadedIndex)),
								SharedUtils.toBoolean(statement.getLong(isFavoritedIndex))));
					}
					return items;
				} finally {
					statement.close();
				}
			}
			case 16: {
				// Loads every media_cache row, newest date_created first, with no limit. The size
				// of the list therefore grows with the table.
				SqlStatement statement = ((SqlDatabase) value).prepareStatement("SELECT * FROM media_cache ORDER BY date_created DESC");
				try {
					// These index lookups and the item mapping below match kind 15 line for line,
					// so a column added to media_cache must be added to both branches.
					int mediaHashIndex = ColumnIndex.columnIndexOf(statement, "media_hash");
					int idIndex = ColumnIndex.columnIndexOf(statement, "id");
					int dateCreatedIndex = ColumnIndex.columnIndexOf(statement, "date_created");
					int durationInMsIndex = ColumnIndex.columnIndexOf(statement, "duration_in_ms");
					int filenameIndex = ColumnIndex.columnIndexOf(statement, "filename");
					int heightIndex = ColumnIndex.columnIndexOf(statement, "height");
					int widthIndex = ColumnIndex.columnIndexOf(statement, "width");
					int sizeIndex = ColumnIndex.columnIndexOf(statement, "size");
					int mimeTypeIndex = ColumnIndex.columnIndexOf(statement, "mime_type");
					int videoCodecMimeTypeIndex = ColumnIndex.columnIndexOf(statement, "video_codec_mime_type");
					int oculusMediaTypeIndex = ColumnIndex.columnIndexOf(statement, "oculus_media_type");
					int presentationFormatIndex = ColumnIndex.columnIndexOf(statement, "presentation_format");
					int stereoModeIndex = ColumnIndex.columnIndexOf(statement, "stereo_mode");
					int fovXIndex = ColumnIndex.columnIndexOf(statement, "fov_x");
					int isUploadedIndex = ColumnIndex.columnIndexOf(statement, "is_uploaded");
					int localMediaUriIndex = ColumnIndex.columnIndexOf(statement, "local_media_uri");
					int localMediaThumbnailUriIndex = ColumnIndex.columnIndexOf(statement, "local_media_thumbnail_uri");
					int localInternalIdIndex = ColumnIndex.columnIndexOf(statement, "local_internal_id");
					int sourceIndex = ColumnIndex.columnIndexOf(statement, "source");
					int photosHubIdIndex = ColumnIndex.columnIndexOf(statement, "photos_hub_id");
					int photosHubMediaUriIndex = ColumnIndex.columnIndexOf(statement, "photos_hub_media_uri");
					int photosHubThumbnailUriIndex = ColumnIndex.columnIndexOf(statement, "photos_hub_thumbnail_uri");
					int photosHubSourceAppIdIndex = ColumnIndex.columnIndexOf(statement, "photos_hub_source_app_id");
					int spatializedMediaUriIndex = ColumnIndex.columnIndexOf(statement, "spatialized_media_uri");
					int oculusAppDisplayNameIndex = ColumnIndex.columnIndexOf(statement, "oculus_app_display_name");
					int horizonMediaIdIndex = ColumnIndex.columnIndexOf(statement, "horizon_media_id");
					int horizonWorldIdIndex = ColumnIndex.columnIndexOf(statement, "horizon_world_id");
					int horizonWorldNameIndex = ColumnIndex.columnIndexOf(statement, "horizon_world_name");
					int isFavoritedIndex = ColumnIndex.columnIndexOf(statement, "is_favorited");
					int favoritedActionTimestampIndex = ColumnIndex.columnIndexOf(statement, "favorited_action_timestamp");
					int lastUpdatedIndex = ColumnIndex.columnIndexOf(statement, "last_updated");
					ArrayList<MediaCacheItem> items = CompatUtils.newArrayList();
					while (statement.step()) {
						items.add(new MediaCacheItem(
								statement.isNull(fovXIndex) ? null : Float.valueOf((float) statement.getDouble(fovXIndex)),
								statement.isNull(durationInMsIndex) ? null : SqlStatement.readLongOrNull(statement, durationInMsIndex),
								statement.isNull(localInternalIdIndex) ? null : SqlStatement.readLongOrNull(statement, localInternalIdIndex),
								statement.getText(mediaHashIndex),
								statement.getText(idIndex),
								statement.isNull(filenameIndex) ? null : statement.getText(filenameIndex),
								statement.isNull(mimeTypeIndex) ? null : statement.getText(mimeTypeIndex),
								statement.isNull(videoCodecMimeTypeIndex) ? null : statement.getText(videoCodecMimeTypeIndex),
								statement.isNull(oculusMediaTypeIndex) ? null : statement.getText(oculusMediaTypeIndex),
								statement.isNull(presentationFormatIndex) ? null : statement.getText(presentationFormatIndex),
								statement.isNull(stereoModeIndex) ? null : statement.getText(stereoModeIndex),
								statement.isNull(localMediaUriIndex) ? null : statement.getText(localMediaUriIndex),
								statement.isNull(localMediaThumbnailUriIndex) ? null : statement.getText(localMediaThumbnailUriIndex),
								statement.isNull(sourceIndex) ? null : statement.getText(sourceIndex),
								statement.isNull(photosHubIdIndex) ? null : statement.getText(photosHubIdIndex),
								statement.isNull(photosHubMediaUriIndex) ? null : statement.getText(photosHubMediaUriIndex),
								statement.isNull(photosHubThumbnailUriIndex) ? null : statement.getText(photosHubThumbnailUriIndex),
								statement.isNull(photosHubSourceAppIdIndex) ? null : statement.getText(photosHubSourceAppIdIndex),
								statement.isNull(spatializedMediaUriIndex) ? null : statement.getText(spatializedMediaUriIndex),
								statement.isNull(oculusAppDisplayNameIndex) ? null : statement.getText(oculusAppDisplayNameIndex),
								statement.isNull(horizonMediaIdIndex) ? null : statement.getText(horizonMediaIdIndex),
								statement.isNull(horizonWorldIdIndex) ? null : statement.getText(horizonWorldIdIndex),
								statement.isNull(horizonWorldNameIndex) ? null : statement.getText(horizonWorldNameIndex),
								SqlStatement.readInt(statement, heightIndex),
								SqlStatement.readInt(statement, widthIndex),
								statement.getLong(dateCreatedIndex),
								statement.getLong(sizeIndex),
								statement.getLong(favoritedActionTimestampIndex),
								statement.getLong(lastUpdatedIndex),
								SharedUtils.toBoolean(statement.getLong(isUploadedIndex)),
								SharedUtils.toBoolean(statement.getLong(isFavoritedIndex))));
					}
					return items;
				} finally {
					statement.close();
				}
			}
			case 17: {
				// The WHERE clause removes NULL ids, so getLong(0) never reads a NULL column here.
				// There is no DISTINCT, so repeated ids stay in the list.
				SqlStatement statement = ((SqlDatabase) value).prepareStatement("SELECT local_internal_id FROM media_cache WHERE local_internal_id IS NOT NULL");
				try {
					ArrayList<Long> ids = CompatUtils.newArrayList();
					while (statement.step()) {
						AtomicFactory.add(ids, statement.getLong(0));
					}
					return ids;
				} finally {
					statement.close();
				}
			}
			case 18: {
				// Collects the media_hash of every row that has a local URI, in database order and
				// without removing duplicates.
				SqlStatement statement = ((SqlDatabase) value).prepareStatement("SELECT media_hash FROM media_cache WHERE local_media_uri IS NOT NULL");
				try {
					ArrayList<String> hashes = CompatUtils.newArrayList();
					while (statement.step()) {
						SqlStatement.addTextColumnTo(statement, hashes);
					}
					return hashes;
				} finally {
					statement.close();
				}
			}
			case 19: {
				// Selects thumbnails whose status equals the text READY. SQLite's default =
				// comparison is case-sensitive, so a status stored as ready would not match.
				SqlStatement statement = ((SqlDatabase) value).prepareStatement("SELECT * FROM media_thumbnail WHERE status = 'READY'");
				try {
					// Six thumbnail columns are resolved by name once, and each row then reads
					// through these indices.
					int sourceItemKeySanitizedIndex = ColumnIndex.columnIndexOf(statement, "source_item_key_sanitized");
					int thumbnailPathIndex = ColumnIndex.columnIndexOf(statement, "thumbnail_path");
					int isStaticIndex = ColumnIndex.columnIndexOf(statement, "is_static");
					int statusIndex = ColumnIndex.columnIndexOf(statement, "status");
					int lastAccessedIndex = ColumnIndex.columnIndexOf(statement, "last_accessed");
					int staleCountIndex = ColumnIndex.columnIndexOf(statement, "stale_count");
					ArrayList<MediaThumbnail> thumbnails = CompatUtils.newArrayList();
					while (statement.step()) {
						// Only thumbnail_path is checked with isNull. The source key and status
						// are read directly, stale_count as an int and last_accessed as a long,
						// and is_static goes through SharedUtils.toBoolean. Kinds 20 and 21 use
						// this same mapping.
						thumbnails.add(new MediaThumbnail(
								statement.getText(sourceItemKeySanitizedIndex),
								statement.isNull(thumbnailPathIndex) ? null : statement.getText(thumbnailPathIndex),
								statement.getText(statusIndex),
								SqlStatement.readInt(statement, staleCountIndex),
								statement.getLong(lastAccessedIndex),
								SharedUtils.toBoolean(statement.getLong(isStaticIndex))));
					}
					return thumbnails;
				} finally {
					statement.close();
				}
			}
			case 20: {
				// Narrows the READY thumbnails to those with stale_count of at least 3. For
				// example, a count of 2 is left out, while counts of 3 and 7 are both returned.
				SqlStatement statement = ((SqlDatabase) value).prepareStatement("SELECT * FROM media_thumbnail WHERE stale_count >= 3 AND status = 'READY'");
				try {
					int sourceItemKeySanitizedIndex = ColumnIndex.columnIndexOf(statement, "source_item_key_sanitized");
					int thumbnailPathIndex = ColumnIndex.columnIndexOf(statement, "thumbnail_path");
					int isStaticIndex = ColumnIndex.columnIndexOf(statement, "is_static");
					int statusIndex = ColumnIndex.columnIndexOf(statement, "status");
					int lastAccessedIndex = ColumnIndex.columnIndexOf(statement, "last_accessed");
					int staleCountIndex = ColumnIndex.columnIndexOf(statement, "stale_count");
					ArrayList<MediaThumbnail> thumbnails = CompatUtils.newArrayList();
					while (statement.step()) {
						thumbnails.add(new MediaThumbnail(
								statement.getText(sourceItemKeySanitizedIndex),
								statement.isNull(thumbnailPathIndex) ? null : statement.getText(thumbnailPathIndex),
								statement.getText(statusIndex),
								SqlStatement.readInt(statement, staleCountIndex),
								statement.getLong(lastAccessedIndex),
								SharedUtils.toBoolean(statement.getLong(isStaticIndex))));
					}
					return thumbnails;
				} finally {
					statement.close();
				}
			}
			case 21: {
				// The LEFT JOIN keeps every thumbnail. When no media_cache row has a matching
				// media_hash, the joined mc columns are NULL, so the WHERE keeps only thumbnails
				// with no cache entry. For example, a thumbnail keyed a is dropped when a cache
				// row with hash a exists, and one keyed b with no cache row is returned.
				SqlStatement statement = ((SqlDatabase) value).prepareStatement("\n    SELECT mt.* FROM media_thumbnail mt\n    LEFT JOIN media_cache mc ON mt.source_item_key_sanitized = mc.media_hash\n    WHERE mc.media_hash IS NULL\n  ");
				try {
					// Only mt.* is selected, so these name lookups resolve to thumbnail columns
					// and cannot clash with columns of media_cache.
					int sourceItemKeySanitizedIndex = ColumnIndex.columnIndexOf(statement, "source_item_key_sanitized");
					int thumbnailPathIndex = ColumnIndex.columnIndexOf(statement, "thumbnail_path");
					int isStaticIndex = ColumnIndex.columnIndexOf(statement, "is_static");
					int statusIndex = ColumnIndex.columnIndexOf(statement, "status");
					int lastAccessedIndex = ColumnIndex.columnIndexOf(statement, "last_accessed");
					int staleCountIndex = ColumnIndex.columnIndexOf(statement, "stale_count");
					ArrayList<MediaThumbnail> thumbnails = CompatUtils.newArrayList();
					while (statement.step()) {
						thumbnails.add(new MediaThumbnail(
								statement.getText(sourceItemKeySanitizedIndex),
								statement.isNull(thumbnailPathIndex) ? null : statement.getText(thumbnailPathIndex),
								statement.getText(statusIndex),
								SqlStatement.readInt(statement, staleCountIndex),
								statement.getLong(lastAccessedIndex),
								SharedUtils.toBoolean(statement.getLong(isStaticIndex))));
					}
					return thumbnails;
				} finally {
					statement.close();
				}
			}
			case 22: {
				// Reads the stored last_sync_timestamp for one sync_type. If several rows share
				// that type, only the first returned row is read, and with no ORDER BY the choice
				// among them is left to the database.
				SqlStatement statement = ((SqlDatabase) value).prepareStatement("SELECT last_sync_timestamp FROM sync_metadata WHERE sync_type = ?");
				try {
					// Binds the text cloud to parameter 1, the only placeholder in the query.
					statement.bindText(1, "cloud");
					// Returns null both when there is no row and when the stored timestamp is
					// NULL. The isNull check runs before readLongOrNull, so a NULL column is never
					// read as a number.
					return statement.step() && !statement.isNull(0) ? SqlStatement.readLongOrNull(statement, 0) : null;
				} finally {
					statement.close();
				}
			}
			case 23: {
				ValueSequence sequence = (ValueSequence) value;
				Preconditions2.checkParam(sequence, 0);
				// Returns the iterator that the sequence produces after the parameter check, so
				// iteration follows that sequence's own order.
				return sequence.iterator();
			}
			case 24:
				// Returns the argument unchanged with no check at all, unlike kind 26, which runs
				// Preconditions2.checkParam first.
				return value;
			case 25: {
				String value2 = (String) value;
				// A non-blank string is passed to SharedUtils.prependIndent with a four-space
				// indent, and the result is converted to a String. For a blank string the length
				// decides the result. If StringUtils2.isBlank reports true for two spaces, then 2
				// < 4 and four spaces are returned. A blank string of six spaces is returned
				// unchanged.
				Preconditions2.checkParam(value2, 1);
				// Blank lines are padded up to the indent width instead of being prefixed.
				return StringUtils2.isBlank(value2) ? (value2.length() < "    ".length() ? "    " : value2) : SharedUtils.prependIndent("    ", value2).toString();
			}
			case 26:
				Preconditions2.checkParam(value, 0);
				return value;
			case 27: {
				String value2 = (String) value;
				Preconditions2.checkParam(value2, 1);
				// Same call as kind 25 but with an empty indent, and with no special case for
				// blank input, so every string goes through prependIndent and toString.
				return SharedUtils.prependIndent("", value2).toString();
			}
			case 28:
				// Works as a checked cast: the same reference is returned when it is a
				// DispatcherHolder, and null otherwise. A null argument also gives null, because
				// instanceof is false for null.
				return value instanceof DispatcherHolder ? value : null;
			case 29:
				// Same filter as kind 28, but for JsonValueType. Any other type, or null, yields
				// null.
				return value instanceof JsonValueType ? value : null;
			case 30:
				// Returns the argument unchanged without a check, the same as kind 24.
				return value;
			case 31:
				// Ignores the argument completely and always returns the UnitValue.INSTANCE
				// singleton.
				return UnitValue.INSTANCE;
			case 32: {
				SerializerModuleRegistry builder = (SerializerModuleRegistry) value;
				JsonElementSerializer serializer = JsonElementSerializer.INSTANCE;
				// The builder is checked only after the JsonElementSerializer singleton has been
				// read into a local, so that read takes place even if the check then rejects the
				// argument.
				Preconditions2.checkParam(builder, 0);
				// Registers the serializers of the JSON element kinds by name.
				ContextualBuilder build = new ContextualBuilder(5);
				// Each registration gets its own ContextualBuilder wrapped in a new
				// ClassSerializerBlock. The five builders are created with 5 through 9, matched in
				// order to JsonPrimitive, JsonNull, JsonLiteral, JsonObject and JsonArray.
				ClassSerializerBlock block = new ClassSerializerBlock(build);
				// One EmptyItems.INSTANCE is shared as the second argument of all five
				// registrations.
				EmptyItems emptyList = EmptyItems.INSTANCE;
				// Registrations happen in a fixed order on the same builder, so any ordering rules
				// inside SerializerModuleRegistry see JsonPrimitive first and JsonArray last.
				SerializerModuleRegistry.registerSerializer("JsonPrimitive", emptyList, builder, block);
				ContextualBuilder build2 = new ContextualBuilder(6);
				SerializerModuleRegistry.registerSerializer("JsonNull", emptyList, builder, new ClassSerializerBlock(build2));
				ContextualBuilder build3 = new ContextualBuilder(7);
				SerializerModuleRegistry.registerSerializer("JsonLiteral", emptyList, builder, new ClassSerializerBlock(build3));
				ContextualBuilder build4 = new ContextualBuilder(8);
				SerializerModuleRegistry.registerSerializer("JsonObject", emptyList, builder, new ClassSerializerBlock(build4));
				ContextualBuilder build5 = new ContextualBuilder(9);
				SerializerModuleRegistry.registerSerializer("JsonArray", emptyList, builder, new ClassSerializerBlock(build5));
				// Returns the unit singleton after all five registrations, as kind 31 does, so
				// callers get a non-null result once the builder has been filled.
				return UnitValue.INSTANCE;
			}
			// Any kind outside 0 through 32, including negative values, returns null. That is also
			// what kind 4 returns after a delete and what kinds 22, 28 and 29 return on a miss, so
			// a null result alone does not show which case happened.
			default:
				return null;
		}
	}

}
