/*
 * Holds data, an Error, or both, and each factory method picks the matching constructor. isSuccess
 * needs non-null data and a null error, so a partial result, or a success built with null data,
 * does not count as success.
 */
package app.http.client;

import com.miui.zeus.mimo.sdk.server.http.Error;

public class Result<T> {
  public final T data;

  public final Error error;

  public Result(T data) {
    this.data = data;
    this.error = null;
  }

  public Result(Error error) {
    this.data = null;
    this.error = error;
  }

  public Result(T data, Error error) {
    this.data = data;
    this.error = error;
  }

  public static <T> Result<T> success(T data) {
    return new Result<>(data);
  }

  public static <T> Result<T> failure(Error error) {
    return new Result<>(error);
  }

  public static <T> Result<T> partial(T data, Error error) {
    return new Result<>(data, error);
  }

  public boolean isSuccess() {
    return data != null && error == null;
  }

  public Error getError() {
    return error;
  }

  public T getData() {
    return data;
  }
}
