/*
 * Takes the screenshot off the handler's thread, then posts the result task back to the handler.
 */
package agm.chips;

class CaptureTask implements Runnable {
	final ScreenCapChip chip;
	
	CaptureTask(ScreenCapChip target) {
		chip = target;
	}

	@Override
	public void run() {
		chip.capturePicture();

		chip.handler.post(chip.captureResultTask);
	}
	
}
