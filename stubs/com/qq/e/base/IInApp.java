// Stand-in for com.qq.e.base.IInApp, a marker interface of another ad SDK (not served): an activity that
// implements it hosts that SDK's in-app ad containers.
package com.qq.e.base;

public interface IInApp {
}
