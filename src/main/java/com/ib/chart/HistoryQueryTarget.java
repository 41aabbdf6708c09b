package com.ib.chart;

import jclient.record.ContractRecord;

import solleza.HistoryHandler;
import solleza.xml.QueryError;
import solleza.xml.ResponseHeader;
import solleza.xml.ResultSet;

/**
 * Connects a reply handler to the history query it serves (and the contract record the query
 * was made for).
 */
class HistoryQueryTarget implements HistoryHandler.Target {
	private final HistoryQuery query;
	private final ContractRecord record;

	HistoryQueryTarget(HistoryQuery query, ContractRecord record) {
		this.query = query;
		this.record = record;
	}

	public boolean owns(String queryId) {
		return query.owns(queryId);
	}

	public void onReply(ResponseHeader header, ResultSet results) {
		query.onReply(header, results);
	}

	public void onError(ResponseHeader header, QueryError error) {
		query.requestData(header, error);
	}

	ContractRecord getRecord() {
		return record;
	}
}
