package au.com.melmeren.network.api.model.result;

/**
 * Result of an engine run.
 */
public class ResultModel {
}
